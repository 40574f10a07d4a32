package m.download.task;

/**
 * A file to fetch: its URL and the directory it goes to.
 */
public class DownloadTask {

    String url;
    String saveDir;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    /**
     * The last part of the URL with its leading '/', so getSaveDir() + getFileName() is the file.
     */
    public String getFileName() {
        return url.substring(url.lastIndexOf('/'));
    }
}
