/*
 * Base of the XML requests. It builds the URL from a system-property or configured server plus the
 * subclass path, and sends the headers the subclass added. It reads the answer in one pass: the
 * root tag's rc attribute decides whether the subclass hooks run or only the des text is kept.
 * checkResult then raises an exception that matches the code. JSON answers go through the same
 * check.
 */
package http.core.request;

import android.util.Xml;

import com.loopj.android.http.RequestParams;
import com.selnovia.qmwldelivery.config.AppConfig;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import framework.http.request.JsonRequest;

import http.core.ApiTags;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cj.exception.DataParseException;
import org.cj.exception.ResponseException;
import org.cj.exception.SessionExpiredException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An XML request: the subclass writes the body and reads the answer through the tag hooks.
 */
public abstract class AbstractRequest extends JsonRequest {

    // rc of the answer's root tag
    public String resultCode;

    /**
     * Insertion order is kept, so headers go out in the order they were added; adding the same
     * name again replaces its value.
     */
    Map<String, String> headers = new LinkedHashMap<>();

    protected String getPath() {
        return "";
    }

    @Override
    public String getUrl() {
        // The server.url system property, when set, takes the place of the configured server; the
        // subclass path is appended as is. With a base A and a path /b, the URL is A/b.
        String server = System.getProperty("server.url");
        return (server != null ? server : AppConfig.getInstance().getServerUrl()) + getPath();
    }

    public abstract String getBody();

    public abstract RequestParams getParams();

    protected void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Header[] getHeaders() {
        List<Header> list = new ArrayList<>();
        for (Map.Entry<String, String> header : headers.entrySet())
            list.add(new BasicHeader(header.getKey(), header.getValue()));
        return list.toArray(new Header[0]);
    }

    /**
     * Bytes sent after the XML body, null for none.
     */
    public byte[] getImageBytes() {
        return null;
    }

    /**
     * Called on every start tag of a successful answer, the root tag included.
     */
    public void onStartTag(XmlPullParser parser) throws IOException, XmlPullParserException {
    }

    public void onEndTag(XmlPullParser parser) {
    }

    @Override
    public AbstractRequest parse(String response) throws IOException, DataParseException, ResponseException, XmlPullParserException {
        String des = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(response));
            int event = parser.getEventType();
            // After nextText the parser already stands on END_TAG, so the event differs and that
            // END_TAG is handled in the next pass without calling next(). For <des>x</des>,
            // START_TAG reads "x", then END_TAG is seen, then next() moves on.
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    // The result code is known only from the root tag on, so the success test
                    // below depends on it being read first.
                    if (parser.getName().equals(ApiTags.TAG_RESP))
                        resultCode = parser.getAttributeValue(null, ApiTags.RC);
                    // For a success answer every tag goes to the hooks; otherwise only the DES
                    // text is kept, for the exception message.
                    if (isSuccess())
                        onStartTag(parser);
                    else if (parser.getName().equals(ApiTags.DES))
                        des = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && isSuccess())
                    onEndTag(parser);
                // after nextText() the parser already stands on the end tag
                event = parser.getEventType() == event ? parser.next() : parser.getEventType();
            }
        } catch (XmlPullParserException e) {
            // Malformed XML becomes a DataParseException carrying the parser's message;
            // IOExceptions pass through unchanged.
            throw new DataParseException(e.getMessage());
        }
        // The check runs after the whole document, so a success answer's hooks have already run
        // before this returns.
        checkResult(des);
        return this;
    }

    @Override
    public AbstractRequest parse(JSONObject response) throws DataParseException, ResponseException {
        // The null fallback makes a missing rc end in DataParseException in checkResult.
        resultCode = response.optString(ApiTags.RC, null);
        // optString gives an empty string when des is missing.
        checkResult(response.optString(ApiTags.DES));
        return this;
    }

    boolean isSuccess() {
        // RC_OK holds the ok, upgrade and force-upgrade codes from ApiTags.init, so an upgrade
        // answer also counts as success.
        return ApiTags.RC_OK.contains(resultCode);
    }

    /**
     * The order matters: a missing code is a parse error, and the session code is tested before
     * the general failure test, so it raises SessionExpiredException rather than plain
     * ResponseException.
     */
    void checkResult(String des) throws DataParseException, ResponseException {
        if (resultCode == null)
            throw new DataParseException(des);
        if (resultCode.equals(ApiTags.RC_SESSION))
            throw new SessionExpiredException(des);
        if (!isSuccess())
            throw new ResponseException(des);
    }
}
