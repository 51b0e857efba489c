/*
 * Stand-in for the learnservice backend (part of the local test server, not the app):
 * a refusal with one of the server's error numbers (the reply then carries ErrorNo and Message).
 */
package learnservice;

final class Fail extends RuntimeException {

    static final int BAD_REQUEST = 1;
    static final int BAD_SIGN = 2;
    static final int WRONG_PASSWORD = 3;
    static final int BAD_CODE = 4;
    static final int PHONE_TAKEN = 5;
    static final int PHONE_UNKNOWN = 6;
    static final int NO_POINTS = 7;
    static final int SIGNED_TODAY = 8;
    static final int NOT_FOUND = 9;
    static final int NOT_ALLOWED = 10;
    static final int NEED_LOGIN = 11;
    static final int BAD_PHONE = 12;
    static final int EMPTY = 13;
    static final int BAD_IMAGE = 14;
    static final int TOKEN_INVALID = 1011;

    final int errorNo;

    Fail(int errorNo) {
        super("ErrorNo " + errorNo + ": " + text(errorNo));
        this.errorNo = errorNo;
    }

    static String text(int errorNo) {
        switch (errorNo) {
            case BAD_REQUEST: return "请求参数错误";
            case BAD_SIGN: return "签名错误";
            case WRONG_PASSWORD: return "账号或密码错误";
            case BAD_CODE: return "验证码错误或已过期";
            case PHONE_TAKEN: return "该手机号已注册";
            case PHONE_UNKNOWN: return "该手机号未注册";
            case NO_POINTS: return "积分不足";
            case SIGNED_TODAY: return "今天已经签到过了";
            case NOT_FOUND: return "内容不存在";
            case NOT_ALLOWED: return "无权进行此操作";
            case NEED_LOGIN: return "请先登录";
            case BAD_PHONE: return "手机号码格式错误";
            case EMPTY: return "内容不能为空";
            case BAD_IMAGE: return "图片上传失败";
            case TOKEN_INVALID: return "登录已过期，请重新登录";
            default: return "服务器异常";
        }
    }
}
