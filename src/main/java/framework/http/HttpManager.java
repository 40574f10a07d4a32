/*
 * Keeps one lazily created manager that holds one AsyncHttpClient subclass, whose socket factory
 * comes from TlsSocketFactory when the client is built. Callers hand the client a Request that
 * must be an AbstractRequest. post joins the request's UTF-8 XML body and optional image bytes
 * into one entity, and get forwards the URL, headers and query params. Both end in the overridden
 * sendRequest, which gives each call its own child of the shared HTTP context.
 */
package framework.http;

import android.content.Context;

import app.TlsSocketFactory;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import framework.http.request.Request;

import http.core.request.AbstractRequest;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Holds the one HTTP client of the app.
 */
public class HttpManager {

    static HttpManager instance;

    final Client client = new Client();

    public static synchronized HttpManager getInstance() {
        // The method is synchronized, so two threads asking for the first time get the same
        // instance.
        if (instance == null)
            instance = new HttpManager();
        return instance;
    }

    public Client getClient() {
        return client;
    }

    /**
     * Sends a request: its URL, headers, content type, and as entity the XML body followed by the image bytes.
     */
    public static class Client extends AsyncHttpClient {

        Client() {
            // The manager holds one client, so every request it sends goes through this socket
            // factory.
            setSSLSocketFactory(TlsSocketFactory.createSocketFactory());
        }

        public RequestHandle post(Context context, Request request, ResponseHandlerInterface handler) throws UnsupportedEncodingException {
            // A Request that is not an AbstractRequest makes this cast throw ClassCastException.
            AbstractRequest r = (AbstractRequest) request;
            byte[] xml = r.getBody().getBytes("UTF-8"), image = r.getImageBytes();
            // With a 5-byte body and a 3-byte image, copyOf gives 8 bytes: the body followed by 3
            // zero bytes, which arraycopy then fills with the image. With no image, the body array
            // itself is sent.
            byte[] body = image == null ? xml : Arrays.copyOf(xml, xml.length + image.length);
            if (image != null)
                System.arraycopy(image, 0, body, xml.length, image.length);
            return post(context, r.getUrl(), r.getHeaders(), new ByteArrayEntity(body), r.getContentType(), handler);
        }

        /**
         * Each request gets its own context over the shared one: requests that run at once would
         * otherwise read each other's connection from it.
         */
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType,
                ResponseHandlerInterface responseHandler, Context context) {
            // Attributes set during this request stay in the child context, while lookups still
            // fall back to the shared context.
            return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }

        public RequestHandle get(Context context, Request request, ResponseHandlerInterface handler) {
            AbstractRequest r = (AbstractRequest) request;
            // A GET sends no entity, so the request's content type is not passed here.
            return get(context, r.getUrl(), r.getHeaders(), r.getParams(), handler);
        }
    }
}
