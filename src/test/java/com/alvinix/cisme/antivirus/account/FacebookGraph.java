package com.alvinix.cisme.antivirus.account;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Test code only: Facebook's Graph API host as the served Facebook SDK (8.2.0) calls it. Every
 * Graph request the SDK sends, in the background or not, ends in
 * {@code GraphRequest.executeBatchAndWait(GraphRequestBatch)}; this shadow answers there instead
 * of over HTTPS: "me" with {@link #me}, the signed-in user's profile, and anything else (the SDK's
 * own settings requests) with an error, as when offline. Callbacks run as the SDK runs them.
 */
@Implements(GraphRequest.class)
public class FacebookGraph {

    static JSONObject me;

    @Implementation
    protected static List<GraphResponse> executeBatchAndWait(GraphRequestBatch requests) {
        List<GraphResponse> responses = new ArrayList<>();
        for (GraphRequest request : requests)
            responses.add("me".equals(request.getGraphPath()) && me != null
                    ? new GraphResponse(request, null, me.toString(), me)
                    : new GraphResponse(request, null, new FacebookRequestError(-1, "OfflineException", "no network")));
        ReflectionHelpers.callStaticMethod(GraphRequest.class, "runCallbacks",
                ClassParameter.from(GraphRequestBatch.class, requests), ClassParameter.from(List.class, responses));
        return responses;
    }
}
