package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's backend member service: login, sign up and create / change password,
 * forgot password / user id with OTP, reset password, point balance.
 * Members are data.json's member.members by uniqueCustomerId. An OTP is random, kept on its member
 * with its reference, and printed on the console (it stands in for the SMS).
 */
public class MemberEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer server) {
        SecretKeySpec key = fieldKey("key");
        SecretKeySpec otpKey = fieldKey("otpKey");

        server.route("POST", "/members.example/V2/Login", call -> {
            Map.Entry<String, JsonElement> member = find(server, "userName", decrypt(call.field("value"), key));
            // a member who has not signed up yet has no password
            if (member == null || !member.getValue().getAsJsonObject().has("password")
                    || !member.getValue().getAsJsonObject().get("password").getAsString()
                    .equals(decrypt(call.field("password"), key)))
                return BackendServer.Reply.fail("Invalid user id or password");
            JsonObject data = profile(member);
            data.add("token", TokenEndpoints.pair(server.issueToken(member.getKey())));
            return BackendServer.Reply.ok(data);
        });
        server.route("POST", "/member-api.example/V2/ForgotPassword",
                call -> sendOtp(server, call, key, "FORGET_PASSWORD"));
        server.route("POST", "/member-api.example/V2/ForgotUserName",
                call -> sendOtp(server, call, key, "FORGET_USERNAME"));
        server.route("POST", "/member-api.example/V2/ResendOtp", call -> {
            JsonObject member = member(server, call.field("uniqueCustomerId"));
            if (member == null)
                return BackendServer.Reply.fail("Member not found");
            JsonObject data = new JsonObject();
            data.addProperty("otpReference", newOtp(call.field("uniqueCustomerId"), member));
            return new BackendServer.Reply(200, true, "OTP sent again", data, null);
        });
        server.route("POST", "/member-api.example/V2/ForgotPassword/VerifyOtp", call -> {
            JsonObject member = checkOtp(server, call, otpKey);
            if (member == null)
                return BackendServer.Reply.rejected(400, "Invalid OTP", Collections.singletonList("Invalid OTP"));
            member.addProperty("resetAllowed", true);
            return new BackendServer.Reply(200, true, "OTP verified", null, null);
        });
        server.route("POST", "/member-api.example/V2/ForgotUserName/VerifyOtp", call -> {
            JsonObject member = checkOtp(server, call, otpKey);
            if (member == null)
                return BackendServer.Reply.rejected(400, "Invalid OTP", Collections.singletonList("Invalid OTP"));
            JsonObject data = new JsonObject();
            data.addProperty("uniqueCustomerId", call.field("uniqueCustomerId"));
            return new BackendServer.Reply(200, true,
                    "Your user id is " + member.get("userName").getAsString(), data, null);
        });
        server.route("POST", "/members.example/V2/ResetPassword", call -> {
            JsonObject member = member(server, call.field("uniqueCustomerId"));
            // Only after a verified forgot-password OTP, and once.
            if (member == null || member.remove("resetAllowed") == null)
                return BackendServer.Reply.fail("Verify the OTP first");
            return setPassword(member, call, key, "Password reset successfully");
        });
        server.route("POST", "/members.example/V2/SignUp", call -> {
            JsonObject member = member(server, call.field("customerId"));
            String mobile = String.valueOf(call.field("mobileNumber"));
            String email = String.valueOf(call.field("emailId"));
            if (member == null || !(!mobile.isEmpty() && mobile.equals(member.get("mobileNumber").getAsString())
                    || !email.isEmpty() && email.equalsIgnoreCase(member.get("emailId").getAsString())))
                return BackendServer.Reply.fail("No member found with these details");
            if (member.has("password"))
                return BackendServer.Reply.fail("You are already signed up, please sign in");
            member.addProperty("createAllowed", true);
            JsonObject data = new JsonObject();
            data.addProperty("uniqueCustomerId", call.field("customerId"));
            return new BackendServer.Reply(200, true, "Details verified, create your password", data, null);
        });
        server.route("POST", "/members.example/V2/CreatePassword", call -> {
            JsonObject member = member(server, call.field("uniqueCustomerId"));
            // Only after a matched sign-up, and once.
            if (member == null || member.remove("createAllowed") == null)
                return BackendServer.Reply.fail("Sign up first");
            return setPassword(member, call, key, "Password created successfully");
        });
        server.route("POST", "/members.example/V2/ChangePassword", call -> {
            // The member is the token's, whatever id the body names.
            JsonObject member = member(server, call.token.memberId);
            if (member == null)
                return BackendServer.Reply.fail("Sign in to change your password");
            return setPassword(member, call, key, "Password changed successfully");
        });
        server.route("GET", "/members.example/V2/PointBalance", call -> {
            JsonObject member = member(server, call.token.memberId);
            if (member == null)
                return BackendServer.Reply.fail("Sign in to see your points");
            JsonObject data = new JsonObject();
            data.add("availablePoints", member.get("availablePoints"));
            data.add("userAvailableBalance", member.get("userAvailableBalance"));
            return BackendServer.Reply.ok(data);
        });
    }

    /** Stores the call's encrypted new password on the member when the confirmation matches. */
    private static BackendServer.Reply setPassword(JsonObject member, BackendServer.Call call, SecretKeySpec key,
                                                   String message) {
        String password = decrypt(call.field("newPassword"), key);
        if (!password.equals(decrypt(call.field("confirmPassword"), key)))
            return BackendServer.Reply.fail("Passwords do not match");
        member.addProperty("password", password);
        return new BackendServer.Reply(200, true, message, null, null);
    }

    /** A new OTP for the member with the customer id and its mobile number or e-mail id; the reply the OTP screen takes on. */
    private static BackendServer.Reply sendOtp(BackendServer server, BackendServer.Call call, SecretKeySpec key,
                                               String type) {
        String id = decrypt(call.field("value"), key);
        JsonObject member = member(server, id);
        String mobile = decrypt(call.field("mobileNumber"), key);
        String email = decrypt(call.field("emailId"), key);
        if (member == null || !(!mobile.isEmpty() && mobile.equals(member.get("mobileNumber").getAsString())
                || !email.isEmpty() && email.equalsIgnoreCase(member.get("emailId").getAsString())))
            return BackendServer.Reply.fail("No member found with these details");
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("uniqueCustomerId", id);
        data.addProperty("oStatus", "SENT");
        data.addProperty("otpReference", newOtp(id, member));
        return new BackendServer.Reply(200, true, "OTP sent to your registered mobile number", data, null);
    }

    // Keeps a new random 6-digit OTP and reference on the member, prints it, returns the reference.
    private static String newOtp(String id, JsonObject member) {
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        String reference = UUID.randomUUID().toString();
        member.addProperty("otp", otp);
        member.addProperty("otpReference", reference);
        System.out.println("[server] OTP " + otp + " for member " + id + " (reference " + reference + ")");
        return reference;
    }

    // The member whose kept OTP and reference the call matches (the OTP is used up), else null.
    private static JsonObject checkOtp(BackendServer server, BackendServer.Call call, SecretKeySpec otpKey) throws Exception {
        JsonObject member = member(server, call.field("uniqueCustomerId"));
        if (member == null || !member.has("otp") || !String.valueOf(call.field("otpReference")).equals(member.get("otpReference").getAsString())
                || !member.get("otp").getAsString().equals(decrypt(call.field("otp"), otpKey)))
            return null;
        member.remove("otp");
        return member;
    }

    static JsonObject member(BackendServer server, String id) {
        JsonElement member = id == null ? null : server.data.getAsJsonObject("member").getAsJsonObject("members").get(id);
        return member == null ? null : member.getAsJsonObject();
    }

    private static Map.Entry<String, JsonElement> find(BackendServer server, String field, String value) {
        for (Map.Entry<String, JsonElement> e : server.data.getAsJsonObject("member").getAsJsonObject("members").entrySet())
            if (e.getValue().getAsJsonObject().get(field).getAsString().equals(value))
                return e;
        return null;
    }

    // The signed-in profile (ApplicationDataModel) without the password.
    private static JsonObject profile(Map.Entry<String, JsonElement> member) {
        JsonObject data = member.getValue().getAsJsonObject().deepCopy();
        for (String secret : new String[]{"password", "otp", "otpReference", "resetAllowed"})
            data.remove(secret);
        data.addProperty("uniqueCustomerId", member.getKey());
        return data;
    }

    // The field key named in settings.properties, as the app's NetworkUtil.getSecretKey makes it.
    private static SecretKeySpec fieldKey(String name) {
        Properties settings = new Properties();
        try (InputStream in = MemberEndpoints.class.getResourceAsStream("/settings.properties")) {
            settings.load(in);
            return new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                    .digest(settings.getProperty(name).getBytes(StandardCharsets.UTF_8)), "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // A field the app encrypted with Aes256Algorithm.encrypt(text, key); a field that does not decrypt gives "".
    private static String decrypt(String cipherText, SecretKeySpec key) {
        try {
            byte[] all = Base64.getDecoder().decode(cipherText);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Arrays.copyOf(all, 16)));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
