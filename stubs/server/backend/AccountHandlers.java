// Stands in for the app's backend: accounts (register, with the user's IM account, login, SMS codes, passwords, mobile, identity check).
package backend;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImServer;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** SMS codes, captchas and the identity check are sign-in services: any code and any identity pass. */
class AccountHandlers {

    static void register(BackendServer server) {
        server.route("POST", "sys/user/register", AccountHandlers::signUp);
        server.route("POST", "sys/user/login", AccountHandlers::login);
        server.route("POST", "sys/user/requestSmsCode", call -> Reply.done("验证码已发送至 " + call.need("mobile")));
        server.route("POST", "sys/user/resetPassword", AccountHandlers::resetPassword);
        server.route("POST", "sys/user/resetPasswordNews", AccountHandlers::changePassword);
        server.route("POST", "sys/user/updateMobile", AccountHandlers::updateMobile);
        server.route("POST", "sys/user/identityAuth", AccountHandlers::identityAuth);
    }

    private static Object signUp(Call call) {
        String phone = call.need("phone");
        String password = call.need("password");
        if (call.store.userOfPhone(phone) != null) {
            throw new Refusal("该手机号已注册");
        }
        Store.User user = new Store.User();
        user.username = String.valueOf(10001 + call.store.users.size());
        user.workNo = user.username;
        user.txUserName = user.username;
        user.phone = phone;
        user.password = password;
        String nickname = call.param("nickname");
        user.nickname = nickname == null || nickname.isEmpty() ? phone : nickname;
        call.store.users.put(user.username, user);
        ImServer.setProfile(user.txUserName, user.nickname, user.avatar);
        return Reply.done("注册成功");
    }

    /** The token goes in the reply and in its userInfo; userSig is the IM service's signature of txUserName. */
    private static Object login(Call call) {
        Store.User user = call.store.userOfPhone(call.need("mobile"));
        if (user == null || !user.password.equals(call.param("password"))) {
            throw new Refusal("手机号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        call.store.tokens.put(token, user.username);
        JsonObject userInfo = Reply.GSON.toJsonTree(user).getAsJsonObject();
        userInfo.addProperty("token", token);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", token);
        // The userSig is a name-based UUID of the secret and txUserName, not the HMAC-signed
        // ticket that the IM service's signing produces.
        byte[] signed = (call.store.secret + user.txUserName).getBytes(StandardCharsets.UTF_8);
        result.put("userSig", UUID.nameUUIDFromBytes(signed).toString());
        result.put("userInfo", userInfo);
        return result;
    }

    private static Object resetPassword(Call call) {
        Store.User user = call.store.userOfPhone(call.need("phone"));
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        user.password = call.need("password");
        return Reply.done("密码已重置");
    }

    private static Object changePassword(Call call) {
        Store.User user = call.user();
        if (!user.password.equals(call.param("oldPassword"))) {
            throw new Refusal("原密码错误");
        }
        user.password = call.need("password");
        return Reply.done("密码已修改");
    }

    private static Object updateMobile(Call call) {
        Store.User user = call.user();
        String phone = call.need("phone");
        Store.User owner = call.store.userOfPhone(phone);
        if (owner != null && owner != user) {
            throw new Refusal("该手机号已被使用");
        }
        user.phone = phone;
        return Reply.done("手机号已更换");
    }

    private static Object identityAuth(Call call) {
        Store.User user = call.user();
        call.need("name");
        call.need("idcard");
        user.state = "1";
        return Reply.done("认证成功");
    }
}
