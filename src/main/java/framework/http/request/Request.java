package framework.http.request;

import java.io.IOException;

import org.cj.exception.DataParseException;
import org.cj.exception.ResponseException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A request as the HTTP client sees it: where it goes, and how it reads the answer.
 */
public abstract class Request {

    public abstract String getUrl();

    public abstract Request parse(String response) throws IOException, DataParseException, ResponseException, XmlPullParserException;

    public abstract Request parse(JSONObject response) throws DataParseException, ResponseException;
}
