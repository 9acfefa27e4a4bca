// Stand-in for the app's own HTTP API server: log in with the image captcha, register and reset the
// password behind SMS codes, the account's own data, the bound mobile and uploads.
package com.zensabex.cdt.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import static com.zensabex.cdt.server.Endpoints.publicUser;
import static com.zensabex.cdt.server.HaixunServer.FAIL;
import static com.zensabex.cdt.server.HaixunServer.ok;
import static com.zensabex.cdt.server.HaixunServer.result;

final class AccountEndpoints {
    static final int CAPTCHA_NEEDED = 1101;
    static final int CAPTCHA_WRONG = 1102;
    static final int PASSWORD_WRONG = 1103;
    static final int ACCOUNT_NOT_EXISTS = 1104;
    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the image code matches the session's captcha, else the answer to give. */
    private static JSONObject checkCaptcha(HaixunServer.Request request) {
        String code = request.param("authCode");
        if (code.isEmpty()) {
            return result(CAPTCHA_NEEDED, "请输入验证码", null);
        }
        boolean right = request.session.captcha != null && request.session.captcha.equalsIgnoreCase(code);
        // a code is good for one check: the next image shows a new one
        request.session.captcha = null;
        return right ? null : result(CAPTCHA_WRONG, "验证码输入错误", null);
    }

    private static JSONObject sendSms(HaixunServer server, String mobile) {
        server.smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
        return result(HaixunServer.OK, "验证码已发送", null);
    }

    private static boolean smsMatches(HaixunServer server, HaixunServer.Request request, String mobile) {
        String code = server.smsCodes.get(mobile);
        return code != null && code.equals(request.param("authCode"));
    }

    private static byte[] captchaImage(String code) {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x1565C0));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(code, 12, 29);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Keeps the file sent as a multipart part and answers with its name and address. */
    private static JSONObject storeUpload(HaixunServer server, HaixunServer.Request request) {
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        int nameAt = body.indexOf("filename=\"");
        if (nameAt < 0) {
            return result(FAIL, "没有上传文件", null);
        }
        String name = body.substring(nameAt + 10, body.indexOf('"', nameAt + 10));
        int start = body.indexOf("\r\n\r\n", nameAt) + 4;
        int end = body.indexOf("\r\n--", start);
        byte[] bytes = body.substring(start, end < 0 ? body.length() : end).getBytes(StandardCharsets.ISO_8859_1);
        if (name.isEmpty()) {
            name = UUID.randomUUID() + ".jpg";
        }
        server.files.put(name, bytes);
        JSONObject file = new JSONObject(true);
        file.put("name", name);
        file.put("address", "http://127.0.0.1:" + HaixunServer.PORT + "/files/" + name);
        return ok(file);
    }

    static void register(final HaixunServer server) {
        System.setProperty("java.awt.headless", "true");
        server.on("/view/login/loginvalidate", request -> {
            JSONObject user = server.findUser("mobile", request.param("account"));
            if (user == null) {
                return result(ACCOUNT_NOT_EXISTS, "账号不存在", null);
            }
            if (request.session.failedLogins >= 3) {
                JSONObject captcha = checkCaptcha(request);
                if (captcha != null) {
                    return captcha;
                }
            }
            if (!user.getString("password").equals(request.param("password"))) {
                request.session.failedLogins++;
                return result(PASSWORD_WRONG, "密码错误", null);
            }
            request.session.failedLogins = 0;
            request.session.user = user;
            JSONObject login = publicUser(user);
            login.put("Token", request.session.token);
            login.put("key", request.session.key);
            return ok(login);
        });
        server.on("/comm/authCode", request -> {
            HaixunServer.Session session = server.sessions.get(request.param("Token"));
            if (session == null || !md5(session.key + request.param("p")).equals(request.param("sign"))) {
                return result(FAIL, "签名错误", null);
            }
            // the code stays the same until it is checked, however often its image is loaded
            if (session.captcha == null) {
                session.captcha = String.format("%05d", RANDOM.nextInt(100000));
            }
            return captchaImage(session.captcha);
        });
        server.on("/view/register/registSendAuthCode", request -> {
            if (server.findUser("mobile", request.param("account")) != null) {
                return result(FAIL, "该手机号已注册", null);
            }
            JSONObject captcha = checkCaptcha(request);
            return captcha != null ? captcha : sendSms(server, request.param("account"));
        });
        server.on("/view/register/saveUser", request -> {
            String mobile = request.param("account");
            if (!smsMatches(server, request, mobile)) {
                return result(FAIL, "短信验证码错误", null);
            }
            if (server.findUser("mobile", mobile) != null) {
                return result(FAIL, "该手机号已注册", null);
            }
            server.smsCodes.remove(mobile);
            return result(HaixunServer.OK, "注册成功", publicUser(server.addUser(mobile, request.param("password"))));
        });
        server.on("/view/login/findPwdSendAuthCode", request -> {
            if (server.findUser("mobile", request.param("account")) == null) {
                return result(ACCOUNT_NOT_EXISTS, "账号不存在", null);
            }
            JSONObject captcha = checkCaptcha(request);
            return captcha != null ? captcha : sendSms(server, request.param("account"));
        });
        server.on("/view/login/findPwdSave", request -> {
            JSONObject user = server.findUser("mobile", request.param("account"));
            if (user == null) {
                return result(ACCOUNT_NOT_EXISTS, "账号不存在", null);
            }
            if (!smsMatches(server, request, user.getString("mobile"))) {
                return result(FAIL, "短信验证码错误", null);
            }
            server.smsCodes.remove(user.getString("mobile"));
            user.put("password", request.param("password"));
            return result(HaixunServer.OK, "密码修改成功", null);
        });
        server.on("/after/user/get", request -> ok(publicUser(request.session.user)));
        server.on("/after/user/save", request -> {
            JSONObject user = request.session.user;
            for (String field : new String[]{"nickname", "fullName", "gender", "qq", "tel", "email", "avatar"}) {
                if (request.params.containsKey(field)) {
                    user.put(field, request.param(field));
                }
            }
            user.put("isNeedEditPersionInfo", "0");
            user.put("shipagentStatus", "1");
            return result(HaixunServer.OK, "保存成功", publicUser(user));
        });
        server.on("/after/user/owner/save", request -> {
            request.session.user.put("avatar", request.param("avatar"));
            request.session.user.put("avatarUrl", "http://127.0.0.1:" + HaixunServer.PORT + "/files/" + request.param("avatar"));
            return result(HaixunServer.OK, "保存成功", publicUser(request.session.user));
        });
        server.on("/after/user/checkMobile", request -> server.findUser("mobile", request.param("mobile")) != null
                ? result(FAIL, "该手机号已注册", null) : ok(null));
        server.on("/after/user/oldMobileSendAuthCode", request -> {
            if (!request.param("mobile").equals(request.session.user.getString("mobile"))) {
                return result(FAIL, "不是当前绑定的手机号", null);
            }
            JSONObject captcha = checkCaptcha(request);
            return captcha != null ? captcha : sendSms(server, request.param("mobile"));
        });
        server.on("/after/user/checkOldMobile", request -> smsMatches(server, request, request.session.user.getString("mobile"))
                ? ok(null) : result(FAIL, "短信验证码错误", null));
        server.on("/after/user/newMobileSendAuthCode", request -> {
            if (server.findUser("mobile", request.param("mobile")) != null) {
                return result(FAIL, "该手机号已注册", null);
            }
            JSONObject captcha = checkCaptcha(request);
            return captcha != null ? captcha : sendSms(server, request.param("mobile"));
        });
        server.on("/after/user/updateMobile", request -> {
            String mobile = request.param("mobile");
            if (!smsMatches(server, request, mobile)) {
                return result(FAIL, "短信验证码错误", null);
            }
            server.smsCodes.remove(mobile);
            request.session.user.put("mobile", mobile);
            return result(HaixunServer.OK, "手机号已更换，请重新登录", null);
        });
        server.on("/attachment/import-avatar", request -> storeUpload(server, request));
        server.on("/attachment/import-shipAgentCompany-businessLicenceImage", request -> storeUpload(server, request));
        server.onPrefix("/files/", request -> server.files.get(request.path.substring("/files/".length())));
    }
}
