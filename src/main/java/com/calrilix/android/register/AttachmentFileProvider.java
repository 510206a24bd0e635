/*
 * Extends FileProvider with no added behaviour, giving attachments their own provider class.
 */
package com.calrilix.android.register;

import androidx.core.content.FileProvider;

public class AttachmentFileProvider extends FileProvider {
}
