package module.core;

public class ActivityHelper {

    /**
     * Told when the upgrade package has been downloaded.
     */
    public interface Callback {
        void onDownloadFinished(int action);
    }
}
