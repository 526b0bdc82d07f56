/*
 * Fetches breach records from the breach API, turns the JSON replies into BreachInformation rows,
 * and stores the ids of already-seen breaches in the default shared preferences. Each API call
 * sends the stored access token. On return code 207 it runs ApiUtil.loginValidationService once
 * and, if that returns non-null, repeats the call after reading the token again. The list methods
 * return Singles that run on the io scheduler, parse the reply through handleNewResult and sort
 * the rows newest first. updateBreachRequest runs on the computation scheduler with no result, and
 * writes the ids it sent under "breachIds" only after a success reply.
 */
package com.alvinix.idprotection.breach;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alvinix.idprotection.utils.ExceptionDetail;
import com.caldador.api.ApiClient;
import com.caldador.api.ApiUtil;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.internal.http2.ConnectionShutdownException;

public class BreachRepository {
    private final SharedPreferences preferences;
    private final BreachAPI breachAPI;
    private final Context context;

    public BreachRepository(Context context) {
        this.context = context;
        // Every call on this service uses a blocking execute(), so it must run off the main
        // thread; the Rx schedulers below take care of that.
        breachAPI = ApiClient.getApiClient().create(BreachAPI.class);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * urls is a comma-separated id list such as "12,40". It is stored unchanged as breachIds only
     * when the reply's result_message is "success" (case ignored), and getBreachIds later splits
     * it. A null body, a failed re-login or a missing field leaves the stored ids as they were,
     * and any error is only printed.
     */
    void updateBreachRequest(String urls) {
        Completable.create(emitter -> {
            JsonObject response = breachAPI.updateBreachDetails(urls, preferences.getString("access_token", "")).execute().body();
            if (response != null) {
                // 207: access token expired, log in again and retry once
                if (response.get("return_code").getAsInt() == 207) {
                    if (ApiUtil.loginValidationService(context) != null) {
                        response = breachAPI.updateBreachDetails(urls, preferences.getString("access_token", "")).execute().body();
                        if (response != null && response.get("result_message").getAsString().equalsIgnoreCase("success")) {
                            preferences.edit().putString("breachIds", urls).apply();
                        }
                    }
                } else {
                    if (response.get("result_message").getAsString().equalsIgnoreCase("success")) {
                        preferences.edit().putString("breachIds", urls).apply();
                    }
                }

            }
        }).subscribeOn(Schedulers.computation()).subscribe(() -> {
        }, Throwable::printStackTrace);

    }

    /**
     * Looks up breaches for the address shareMail instead of the user's own items, then parses
     * them as the given type. Return codes 219, 220 and 221 are raised as ExceptionDetail with the
     * code and the server's message rather than being parsed.
     */
    Single<List<BreachInformation>> breachForShare(String type, String shareMail) {

        return Single.create((SingleOnSubscribe<List<BreachInformation>>) emitter -> {

            // An exception thrown inside Single.create goes to onError, so subscribers see the
            // offline case as an error and not as an empty list.
            if (!Utils.isNetworkAvailable(context)) {
                throw new Exception();
            }

            List<BreachInformation> informationList = new ArrayList<>();
            try {
                JsonObject response = breachAPI
                        .getFriendBreachDetails(shareMail, "YOUR_BREACH_API_KEY", preferences.getString("access_token", ""))
                        .execute().body();

                if (response != null) {
                    int returnCode = response.get("return_code").getAsInt();
                    if (returnCode == 207) {
                        if (ApiUtil.loginValidationService(context) != null) {
                            response = breachAPI
                                    .getFriendBreachDetails(shareMail, "YOUR_BREACH_API_KEY", preferences.getString("access_token", ""))
                                    .execute().body();
                            if (response != null) {
                                handleNewResult(response, informationList, type);
                            }

                        }
                    } else {
                        if (returnCode == 219) {
                            throw new ExceptionDetail("219", response.get("result_message").getAsString());
                        } else if (returnCode == 220) {
                            throw new ExceptionDetail("220", response.get("result_message").getAsString());
                        } else if (returnCode == 221) {
                            throw new ExceptionDetail("221", response.get("result_message").getAsString());
                        } else {
                            handleNewResult(response, informationList, type);
                        }
                    }
                }

                // Sorts by date string in reverse, which is a text comparison: "2021-03-01" sorts
                // before "2020-12-31", so newest comes first only for year-first formats. A
                // comparison that throws, for example on a null date, counts as equal.
                Collections.sort(informationList, (obj1, obj2) -> {
                    try {
                        return obj2.date.compareTo(obj1.date);
                    } catch (Exception e) {
                        return 0;
                    }
                });
            } catch (ConnectionShutdownException e) {

                // Connection and I/O failures are rethrown so the Single errors. Any other
                // exception, such as a missing JSON field, is only printed, and the rows parsed up
                // to that point are still emitted.
                throw e;
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();

            }

            emitter.onSuccess(informationList);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Same flow as breachForShare, but for the user's own items. type is sent as the query, and
     * codes 219 to 221 get no special handling.
     */
    public Single<List<BreachInformation>> breachAllInfo(String type) {

        return Single.create((SingleOnSubscribe<List<BreachInformation>>) emitter -> {

            if (!Utils.isNetworkAvailable(context)) {
                throw new Exception();
            }

            List<BreachInformation> breachInformationList = new ArrayList<>();
            try {
                JsonObject response = breachAPI
                        .getAllBreachDetails(type, "YOUR_BREACH_API_KEY", preferences.getString("access_token", ""))
                        .execute().body();
                if (response != null) {
                    if (response.get("return_code").getAsInt() == 207) {
                        if (ApiUtil.loginValidationService(context) != null) {
                            response = breachAPI
                                    .getAllBreachDetails(type, "YOUR_BREACH_API_KEY", preferences.getString("access_token", ""))
                                    .execute().body();
                            if (response != null) {
                                handleNewResult(response, breachInformationList, type);
                            }

                        }
                    } else {
                        // Any code other than 207 is parsed as it is. A reply without
                        // credentials_list then throws inside handleNewResult and is caught below,
                        // so the Single emits an empty list.
                        handleNewResult(response, breachInformationList, type);
                    }

                }

                Collections.sort(breachInformationList, (obj1, obj2) -> {
                    try {
                        return obj2.date.compareTo(obj1.date);
                    } catch (Exception e) {
                        return 0;
                    }
                });
            } catch (ConnectionShutdownException e) {

                throw e;
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();

            }

            emitter.onSuccess(breachInformationList);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Adds one label/value row to the record when the data object has key; title is the label from
     * remote config. A missing key adds nothing. A value that cannot be read as a string, or
     * cardItems still being null, is silently ignored.
     */
    private void addCard(String key, String title, JsonObject jsonObject, BreachInformation breachInformation) {
        try {
            if (jsonObject.has(key)) {
                BreachInformation.CardItem item = breachInformation.getCardItemInstance();
                item.key = title;
                item.value = jsonObject.get(key).getAsString();
                breachInformation.cardItems.add(item);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each entry of credentials_list has a parameter string and a results array, and each result
     * becomes one BreachInformation appended to the caller's list. Labels come from remote config,
     * which is parsed again on each call. A result that fails to parse is printed and skipped, so
     * the other results are still kept.
     */
    private void handleNewResult(JsonObject response, List<BreachInformation> breachInformationList, String type) {
        BreachRemoteModel remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<BreachRemoteModel>() {
        }.getType());
        JsonArray credentialsList = response.getAsJsonArray("credentials_list");
        boolean isOffer = PreferenceUtil.isOfferWallAvailable(context);
        String myEmail = preferences.getString("loginned_email", "");
        for (JsonElement outElement : credentialsList) {
            JsonObject object = outElement.getAsJsonObject();

            for (JsonElement innerElem : object.getAsJsonArray("results")) {
                try {
                    BreachInformation information = new BreachInformation();
                    JsonObject innerObject = innerElem.getAsJsonObject();
                    information.setType(type);

                    information.setParameter(object.get("parameter").getAsString());
                    try {
                        if (innerObject.has("leakedSourceDate")) {
                            information.setDate(innerObject.get("leakedSourceDate").getAsString());
                        }
                    } catch (Exception e) {

                    }

                    // Falls back to the result's date field when leakedSourceDate is absent, empty
                    // or the text "null". dateVisibility is set only if one of the two holds a
                    // real value. If date is also missing, get returns null and the whole result
                    // is skipped.
                    if (information.date == null || information.date.isEmpty() || information.date.equalsIgnoreCase("null")) {

                        information.setDate(innerObject.get("date").getAsString());
                        if (information.date != null && !information.date.isEmpty() && !information.date.equalsIgnoreCase("null")) {
                            information.dateVisibility = true;

                        }

                    } else {
                        information.dateVisibility = true;
                    }
                    // domain is required: when it is missing, the result is dropped through the
                    // catch below.
                    information.source = innerObject.get("domain").getAsString();
                    if (information.source != null && !information.source.isEmpty()) {
                        information.sourceVisibility = true;

                    }
                    // resultCode is the id that BreachViewModel checks against the stored
                    // breachIds to tell seen breaches from new ones.
                    information.setResultCode(innerObject.get("resultcode").getAsInt());
                    switch (type) {
                        case "email":
                            // Email rows are kept only when the offer wall is available or the
                            // parameter equals the logged-in address; results for other addresses
                            // are dropped. A missing password hides the password field but keeps
                            // the row.
                            if (isOffer || object.get("parameter").getAsString().equals(myEmail)) {
                                try {
                                    information.setPassword(innerObject.get("data").getAsJsonObject().get("password").getAsString());
                                } catch (Exception e) {
                                    information.passwordVisibility = false;

                                }
                                breachInformationList.add(information);
                            }
                            break;
                        case "cc":
                            // Card rows are always kept, provided data.source exists; a missing
                            // source skips the result. source becomes the domain, and up to seven
                            // labelled fields are added in a fixed order.
                            information.cardItems = new ArrayList<>();
                            JsonObject dataObject = innerObject.get("data").getAsJsonObject();
                            information.setDomain(dataObject.get("source").getAsString());

                            addCard("firstname", remoteModel.firstName, dataObject, information);
                            addCard("lastname", remoteModel.lastname, dataObject, information);
                            addCard("email", remoteModel.email, dataObject, information);
                            addCard("phone", remoteModel.phone, dataObject, information);
                            addCard("zipcode", remoteModel.zip, dataObject, information);
                            addCard("bankCode", remoteModel.bankcode, dataObject, information);
                            addCard("address", remoteModel.address, dataObject, information);
                            breachInformationList.add(information);
                    }
                    // Types other than "email" and "cc" reach this point without being added.
                    // Since only the "cc" branch sets a domain, domineVisibility can become true
                    // only for cards.
                    if (information.domain != null && !information.domain.isEmpty()) {
                        information.domineVisibility = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Parses the stored comma-separated string: "12,40,x" gives {12, 40}. Tokens that are not
     * integers are skipped, and an unset value gives an empty set.
     */
    public Set<Integer> getBreachIds() {
        String ids = preferences.getString("breachIds", "");
        Set<Integer> finalList = new HashSet<>();
        if (ids != null) {
            String[] idList = ids.split(",");
            for (String id : idList) {
                try {
                    finalList.add(Integer.parseInt(id));
                } catch (Exception e) {

                }
            }
        }

        return finalList;
    }

    int getCcCount() {
        // Defaults to 0 when the key has never been written, which BreachViewModel treats as
        // having no stored cards.
        return preferences.getInt("IPCcCount", 0);
    }
}
