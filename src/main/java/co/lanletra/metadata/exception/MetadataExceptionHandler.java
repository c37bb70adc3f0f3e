/*
 * Turns any RetrieveMetaDataException escaping a Spring MVC controller into a failure Result built
 * from its message.
 */
package co.lanletra.metadata.exception;

import co.lanletra.metadata.common.Result;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 描述: 异常控制
 *
 */
@ControllerAdvice
public class MetadataExceptionHandler {

    /**
     * Writes the Result as the response body, not a view name.
     */
    @ResponseBody
    @ExceptionHandler(value = RetrieveMetaDataException.class)
    public Result handle(RetrieveMetaDataException se){
        return Result.fail(se.getMessage());
    }
}
