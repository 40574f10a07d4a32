package http.core;

import java.util.Arrays;
import java.util.List;

/**
 * Tag, attribute and result-code names of the XML answers, set once by init.
 */
public class ApiTags {

    // the root tag, under the names the requests compare with
    public static String TAG_RESP, RESPONSE, RESULT_TAG, imageTag;
    public static String DES, RC, RC_SESSION;
    public static List<String> RC_OK;

    /**
     * error: the server-error code; every code that is not a success or session code is an error.
     */
    public static void init(String resp, String des, String rc, String error, String ok, String session, String upgrade, String forceUpgrade) {
        TAG_RESP = RESPONSE = RESULT_TAG = imageTag = resp;
        DES = des;
        RC = rc;
        RC_SESSION = session;
        RC_OK = Arrays.asList(ok, upgrade, forceUpgrade);
    }
}
