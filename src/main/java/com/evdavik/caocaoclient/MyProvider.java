/*
 * Subclass of the AndroidX FileProvider that adds nothing; it serves content URIs for files.
 */
package com.evdavik.caocaoclient;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
