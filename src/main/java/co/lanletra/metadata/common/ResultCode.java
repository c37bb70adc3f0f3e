/*
 * Status codes paired with display messages for API results, from HTTP-style codes up to
 * application codes in the thousands.
 */
package co.lanletra.metadata.common;

public enum ResultCode {

    SUCCESS(200, "操作成功"),
    UNAUTHORIZED(401, "非法访问"),
    NOT_PERMISSION(403, "没有权限"),
    NOT_FOUND(404, "你请求的资源不存在"),
    FAIL(500, "操作失败"),

    LOGIN_EXCEPTION(4000, "登陆失败"),

    SYSTEM_EXCEPTION(5000, "系统异常"),
    PARAMETER_EXCEPTION(5001, "请求参数校验异常"),
    PARAMETER_PARSE_EXCEPTION(5002, "请求参数解析异常"),
    HTTP_MEDIA_TYPE_EXCEPTION(5003, "HTTP内容类型异常");

    private final int code;

    private final String message;

    ResultCode(final int code, final String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * A linear scan over every constant; a code with no match falls back to SUCCESS instead of
     * failing, so getCodes(999) returns SUCCESS.
     */
    public static ResultCode getCodes(int code) {
        ResultCode[] ecs = ResultCode.values();
        for (ResultCode ec : ecs) {
            if (ec.getCode() == code) {
                return ec;
            }
        }
        return SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
