package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the account server (a sign-in service) and its discount-code service: it keeps
 * accounts (e-mail, password, names, login type), their tokens, devices and subscriptions, and the
 * password-reset mails it sent. Every call answers JSON with return_code 0 on success; an unknown
 * access token gives 207 (expired), a wrong password 1, an address already registered 201.
 * Paths: login/authorization, login/validate, register/email, change/password, update (name and
 * surname; other update calls go to the feature that held the path before), device/add|delete|list,
 * reset/password, cms/reset/password, cms/update/password, subscription/add|list, user/merge,
 * verifysubscription, billing/googlepayack, api/check/affiliate, api/record/purchase.
 */
public final class AccountServer implements StandInServer.Feature {

    /** One account as the server keeps it. */
    public static final class Account {
        public final String email;
        public String password;
        public String name = "";
        public String surname = "";
        public int loginType;
        public boolean guest;
        public final List<String> devices = new ArrayList<>();
        public final List<Map<String, String>> subscriptions = new ArrayList<>();

        Account(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> accessTokens = new LinkedHashMap<>();
    private final Map<String, String> refreshTokens = new LinkedHashMap<>();
    private final Map<String, String> resetMails = new LinkedHashMap<>();
    private final Map<String, Integer> affiliateCodes = new LinkedHashMap<>();
    private final List<JsonObject> affiliateRecords = new ArrayList<>();
    private final List<String> merges = new ArrayList<>();
    private int maxDevices = 5;
    private HttpHandler earlierUpdate;

    @Override
    public void register(StandInServer server) {
        earlierUpdate = server.route("/update");
        for (String prefix : new String[] {"/login/", "/register/", "/change/", "/device/", "/reset/", "/cms/",
                "/subscription/", "/user/", "/verifysubscription", "/billing/", "/api/check/", "/api/record/"}) {
            server.http(prefix, this::handle);
        }
        server.http("/update", exchange -> {
            if (StandInServer.Http.query(exchange).containsKey("name") || earlierUpdate == null) {
                handle(exchange);
            } else {
                earlierUpdate.handle(exchange);
            }
        });
    }

    // --- what tests read and fill

    public synchronized Account addAccount(String email, String password) {
        Account account = new Account(email, password);
        accounts.put(email, account);
        return account;
    }

    public synchronized Account account(String email) {
        return accounts.get(email);
    }

    /** The reset token mailed to the address by the last cms/reset/password call, or null. */
    public synchronized String resetMail(String email) {
        return resetMails.get(email);
    }

    public synchronized void addAffiliateCode(String code, int campaignDays) {
        affiliateCodes.put(code, campaignDays);
    }

    public synchronized List<JsonObject> affiliateRecords() {
        return new ArrayList<>(affiliateRecords);
    }

    public synchronized List<String> merges() {
        return new ArrayList<>(merges);
    }

    public synchronized void setMaxDevices(int maxDevices) {
        this.maxDevices = maxDevices;
    }

    /** Signs the account in as the app would and gives its access token (for a test's set-up). */
    public synchronized String issueToken(String email) {
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, email);
        refreshTokens.put("r-" + token, email);
        return token;
    }

    // --- the calls

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = StandInServer.Http.query(exchange);
        String token = exchange.getRequestHeaders().getFirst("Access-Token");
        Account caller = token == null ? null : accounts.get(accessTokens.get(token));
        JsonObject answer;
        switch (path) {
            case "/login/authorization":
                answer = authorize(q.get("email"), q.get("password"));
                break;
            case "/login/validate":
                answer = validate(q.get("refresh_token"));
                break;
            case "/register/email":
                answer = registerEmail(q);
                break;
            case "/reset/password":
            case "/cms/reset/password":
                answer = resetRequest(q.get("email"));
                break;
            case "/cms/update/password":
                answer = resetPassword(token, q.get("email"), q.get("new_password"));
                break;
            case "/verifysubscription":
                answer = verify(q.get("order_id"));
                break;
            case "/api/check/affiliate":
                answer = checkAffiliate(JsonParser.parseString(StandInServer.Http.text(exchange)).getAsJsonObject());
                break;
            case "/api/record/purchase":
                affiliateRecords.add(JsonParser.parseString(StandInServer.Http.text(exchange)).getAsJsonObject());
                answer = new JsonObject();
                answer.addProperty("status_code", "201");
                break;
            default:
                answer = caller == null ? result(207, "token expired") : signedIn(path, caller, q);
        }
        StandInServer.Http.reply(exchange, 200, "application/json", answer.toString());
    }

    private JsonObject signedIn(String path, Account caller, Map<String, String> q) {
        switch (path) {
            case "/change/password":
                if (!caller.password.equals(q.get("old_password"))) {
                    return result(1, "wrong old password");
                }
                if (q.get("password") == null || !q.get("password").equals(q.get("password_again"))) {
                    return result(2, "passwords do not match");
                }
                caller.password = q.get("password");
                return result(0, "password changed");
            case "/update":
                caller.name = q.getOrDefault("name", caller.name);
                caller.surname = q.getOrDefault("surname", caller.surname);
                return result(0, "updated");
            case "/device/add":
                if (!caller.devices.contains(q.get("hardware_id"))) {
                    if (caller.devices.size() >= maxDevices) {
                        return result(3, "device limit reached");
                    }
                    caller.devices.add(q.get("hardware_id"));
                }
                return result(0, "device added");
            case "/device/delete":
                return caller.devices.remove(q.get("hardware_id")) ? result(0, "device deleted") : result(4, "no such device");
            case "/device/list": {
                JsonObject answer = result(0, "success");
                answer.add("devices", devices(caller));
                return answer;
            }
            case "/subscription/add": {
                Map<String, String> subscription = new LinkedHashMap<>();
                subscription.put("subscription_type", q.get("subscription_type"));
                subscription.put("start_date", q.get("start_date"));
                subscription.put("end_date", q.get("end_date"));
                subscription.put("product_id", q.get("product_id"));
                subscription.put("order_id", q.get("order_id"));
                subscription.put("purchase_token", q.get("purchase_token"));
                subscription.put("payment_type", q.get("payment_type"));
                subscription.put("store_type", q.get("store_type"));
                caller.subscriptions.add(0, subscription);
                return result(0, "subscription added");
            }
            case "/subscription/list": {
                JsonObject answer = result(0, "success");
                answer.add("subscriptions", subscriptions(caller));
                return answer;
            }
            case "/user/merge": {
                Account guest = accounts.get(q.get("guest_email"));
                if (guest == null) {
                    return result(5, "no such guest");
                }
                caller.subscriptions.addAll(0, guest.subscriptions);
                guest.subscriptions.clear();
                merges.add(q.get("guest_email") + "->" + caller.email);
                return result(0, "merged");
            }
            case "/billing/googlepayack":
                // No store here to acknowledge with: nothing was renewed.
                return result(229, "no renewal");
            default:
                return result(404, "unknown call " + path);
        }
    }

    private JsonObject authorize(String email, String password) {
        Account account = email == null ? null : accounts.get(email);
        if (account == null || !account.password.equals(password)) {
            JsonObject answer = result(1, "Invalid username or password");
            answer.addProperty("result_detail", "Invalid username or password");
            answer.addProperty("login_type", account == null ? 0 : account.loginType);
            return answer;
        }
        String token = issueToken(email);
        JsonObject answer = result(0, "success");
        answer.addProperty("result_detail", "success");
        answer.addProperty("uid", Integer.toHexString(email.hashCode()));
        answer.addProperty("access_token", token);
        answer.addProperty("refresh_token", "r-" + token);
        answer.addProperty("login_type", account.loginType);
        answer.addProperty("name", account.name);
        answer.addProperty("surname", account.surname);
        answer.addProperty("breach_ids", "");
        answer.add("devices", devices(account));
        answer.add("subscriptions", subscriptions(account));
        return answer;
    }

    private JsonObject validate(String refreshToken) {
        String email = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (email == null) {
            return result(1, "invalid refresh token");
        }
        String token = issueToken(email);
        JsonObject answer = result(0, "success");
        answer.addProperty("access_token", token);
        answer.addProperty("refresh_token", "r-" + token);
        answer.addProperty("uid", Integer.toHexString(email.hashCode()));
        return answer;
    }

    private JsonObject registerEmail(Map<String, String> q) {
        String email = q.get("email");
        int loginType = parse(q.get("login_type"), 1);
        Account existing = accounts.get(email);
        if (existing != null) {
            JsonObject answer = result(201, "This e-mail address is already registered");
            answer.addProperty("registration_type", existing.loginType == 2 ? "facebook" : existing.loginType == 3 ? "google" : "gmail");
            return answer;
        }
        Account account = addAccount(email, q.get("password"));
        account.name = q.getOrDefault("name", "").trim();
        account.surname = q.getOrDefault("surname", "").trim();
        account.loginType = loginType;
        account.guest = "true".equalsIgnoreCase(q.get("is_guest"));
        Map<String, String> subscription = new LinkedHashMap<>();
        subscription.put("subscription_type", String.valueOf(parse(q.get("subscription_type"), 4)));
        subscription.put("start_date", "2020-01-01 00:00:00");
        subscription.put("end_date", "2020-01-01 00:00:00");
        account.subscriptions.add(subscription);
        return result(0, "registered");
    }

    private JsonObject resetRequest(String email) {
        if (email == null || !accounts.containsKey(email)) {
            return result(1, "no account with this e-mail address");
        }
        String token = issueToken(email);
        resetMails.put(email, token);
        return result(0, "Password reset link is sent to your email address.");
    }

    private JsonObject resetPassword(String token, String email, String newPassword) {
        if (token == null || email == null || !email.equals(accessTokens.get(token)) || !token.equals(resetMails.get(email))) {
            return result(1, "invalid reset link");
        }
        resetMails.remove(email);
        accounts.get(email).password = newPassword;
        return result(0, "password updated");
    }

    private JsonObject verify(String orderId) {
        for (Account account : accounts.values()) {
            for (Map<String, String> subscription : account.subscriptions) {
                if (orderId != null && orderId.equals(subscription.get("order_id"))) {
                    return result(0, "valid");
                }
            }
        }
        return result(1, "unknown order");
    }

    private JsonObject checkAffiliate(JsonObject request) {
        Integer days = affiliateCodes.get(request.has("affiliate_id") ? request.get("affiliate_id").getAsString() : "");
        JsonObject answer = new JsonObject();
        answer.addProperty("is_valid", days != null);
        if (days != null) {
            JsonObject response = new JsonObject();
            response.addProperty("discount", "%100");
            response.addProperty("campaign_period", days);
            answer.add("response", response);
        }
        return answer;
    }

    private static JsonArray devices(Account account) {
        JsonArray devices = new JsonArray();
        for (String hardwareId : account.devices) {
            JsonObject device = new JsonObject();
            device.addProperty("hardware_id", hardwareId);
            device.addProperty("os", "Android");
            devices.add(device);
        }
        return devices;
    }

    private static JsonArray subscriptions(Account account) {
        JsonArray list = new JsonArray();
        for (Map<String, String> subscription : account.subscriptions) {
            JsonObject item = new JsonObject();
            for (Map.Entry<String, String> field : subscription.entrySet()) {
                if ("subscription_type".equals(field.getKey())) {
                    item.addProperty(field.getKey(), parse(field.getValue(), 4));
                } else {
                    item.addProperty(field.getKey(), field.getValue());
                }
            }
            list.add(item);
        }
        return list;
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static JsonObject result(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("return_code", code);
        answer.addProperty("result_message", message);
        answer.addProperty("result_description", message);
        return answer;
    }
}
