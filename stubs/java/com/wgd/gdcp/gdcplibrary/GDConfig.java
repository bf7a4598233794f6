// Stand-in for com.wgd.gdcp.gdcplibrary.GDConfig of the GDCompress image compressor library
// (com.wgd.gdcp.gdcplibrary:ImageCompress, not served by any registry): where to read the picture, where to
// save it, and the size to fit it in. Written from the app's calls.
package com.wgd.gdcp.gdcplibrary;

public class GDConfig {

    String sourcePath;
    String savePath;
    boolean resize;
    int maxWidth;
    int maxHeight;

    public void setmPath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /** true: scale the picture down, keeping its proportions, to fit maxWidth x maxHeight. */
    public void setChangeWH(boolean resize) {
        this.resize = resize;
    }

    public void setWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
