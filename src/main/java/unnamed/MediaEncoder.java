package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * A video encoder over a MediaCodec fed through a persistent input surface. States as in
 * {@link CodecSession}.
 */
public final class MediaEncoder extends CodecSession {
    public final MediaCodec mediaCodec;
    public final EncoderInputSource input;
    public final MediaFormat mediaFormat;
    // Set once the source has signalled its end of stream.
    public boolean sourceEnded;
    // On stopping with surface input, stop the codec rather than flush it.
    public boolean stopOnRelease;
    // Set when stopping already reset the codec, so no further reset is needed.
    public boolean codecReset;

    /**
     * Makes and configures the codec for the config's mime type and format. The executor and
     * session type do not change how a video codec is set up.
     */
    public MediaEncoder(Executor executor, EncoderConfig config, int sessionType) throws InvalidEncoderConfigException {
        this.tag = "VideoEncoder";
        this.mediaFormat = config.getMediaFormat();
        try {
            this.mediaCodec = MediaCodec.createEncoderByType(config.getMimeType());
        } catch (IOException | IllegalArgumentException e) {
            throw new InvalidEncoderConfigException("No encoder for " + config.getMimeType(), e);
        }
        this.input = new SurfaceEncoderInput();
        try {
            configureCodec();
        } catch (IllegalArgumentException | IllegalStateException e) {
            mediaCodec.release();
            throw new InvalidEncoderConfigException("Encoder rejected " + mediaFormat, e);
        }
    }

    // Configures the codec and hands it the persistent input surface once there is one.
    private void configureCodec() {
        mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        Surface surface;
        synchronized (((SurfaceEncoderInput) input).lock) {
            surface = ((SurfaceEncoderInput) input).surface;
        }
        if (surface != null) {
            mediaCodec.setInputSurface(surface);
        }
    }

    public void setState(int state) {
        DebugLog.logDebug(tag, "Transitioning encoder internal state: " + this.state + " --> " + state);
        this.state = state;
    }

    /**
     * Returns the codec to its configured state.
     */
    public void resetCodec() {
        mediaCodec.reset();
        configureCodec();
    }

    /**
     * Starts the codec again after a stop. A codec that was stopped (not flushed) without a reset
     * is configured first.
     */
    public void restart() {
        if (codecReset && stopOnRelease) {
            configureCodec();
        }
        mediaCodec.start();
        codecReset = false;
        sourceEnded = false;
        setState(2);
    }

    /**
     * Suspends the surface input, so frames drawn meanwhile are not encoded.
     */
    public void pause() {
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_SUSPEND, 1);
        mediaCodec.setParameters(params);
        setState(3);
    }

    /**
     * Releases the codec and the input surface.
     */
    public void finishRelease() {
        mediaCodec.release();
        SurfaceEncoderInput surfaceInput = (SurfaceEncoderInput) input;
        synchronized (surfaceInput.lock) {
            if (surfaceInput.surface != null) {
                surfaceInput.surface.release();
                surfaceInput.surface = null;
            }
        }
        setState(9);
    }
}
