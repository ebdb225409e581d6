// Stand-in for TakePhoto (com.jph.takephoto): not served by any registry here. A picked or captured image file.
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
