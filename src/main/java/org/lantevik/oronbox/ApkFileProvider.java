package org.lantevik.oronbox;

import androidx.core.content.FileProvider;

/**
 * Adds nothing to FileProvider and exists only as a separately named subclass.
 */
public final class ApkFileProvider extends FileProvider {
}
