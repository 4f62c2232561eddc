package org.lantevik.oronbox;

import unnamed.FileUriProvider;

/**
 * Adds nothing to FileUriProvider and exists only as a separately named subclass.
 */
public final class ApkFileProvider extends FileUriProvider {
}
