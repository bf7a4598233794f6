// Stand-in for the obfuscated options class of com.wgd.gdcp.gdcplibrary (an image compressor library, not
// served by any registry): where to read the picture, where to save it, and the size to fit it in.
// Written from the app's calls.
package com.wgd.gdcp.gdcplibrary;

public class CompressConfig {

    String sourcePath;
    String savePath;
    boolean resize;
    int maxWidth;
    int maxHeight;

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /** true: scale the picture down, keeping its proportions, to fit maxWidth x maxHeight. */
    public void setResize(boolean resize) {
        this.resize = resize;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
