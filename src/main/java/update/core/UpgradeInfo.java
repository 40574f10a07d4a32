/*
 * Holds an upgrade offer, filled through setters. Only the description and URL can be read back
 * through getters; code and size are only set here.
 */
package update.core;

/**
 * An available upgrade: its text, package URL, result code and size.
 */
public class UpgradeInfo {

    String description;
    String url;
    int code;
    long size;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
