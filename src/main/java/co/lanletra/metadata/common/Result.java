/*
 * Builds the response envelope of the service: ok puts the success code and message from
 * ResultCode beside the given data, while fail puts the FAIL code beside the caller's message and
 * leaves data null.
 */
package co.lanletra.metadata.common;

import lombok.Data;

/**
 * Every answer of the service: a code and message from ResultCode, and the data.
 */
@Data
public class Result<T> {

    private int code;

    private String message;

    private T data;

    public static <T> Result<T> ok() {
        return ok(null);
    }

    public static <T> Result<T> ok(T data) {
        Result<T> result = new Result<>();
        result.setCode(ResultCode.SUCCESS.getCode());
        result.setMessage(ResultCode.SUCCESS.getMessage());
        result.setData(data);
        return result;
    }

    public static <T> Result<T> fail(String message) {
        Result<T> result = new Result<>();
        result.setCode(ResultCode.FAIL.getCode());
        result.setMessage(message);
        return result;
    }
}
