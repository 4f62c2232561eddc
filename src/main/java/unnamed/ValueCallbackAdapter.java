package unnamed;

import android.webkit.ValueCallback;

/** Hands a WebView's asynchronous value (kind 2: a script result) to the waiting reply. */
public final class ValueCallbackAdapter implements ValueCallback<String> {
    public final int kind;
    public final ReplyCallback callback;

    public ValueCallbackAdapter(int kind, ReplyCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String value) {
        callback.invoke(value);
    }
}
