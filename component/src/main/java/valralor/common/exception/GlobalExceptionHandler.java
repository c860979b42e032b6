/*
 * Spring advice for all REST controllers that turns a BusinessValidationException into an ordinary
 * response body instead of an error page.
 */
package valralor.common.exception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import valralor.common.vo.ResponseVo;

/**
 * 业务校验异常统一返回 ResponseVo(success=false, errorMessage)
 */
@RestControllerAdvice
public class GlobalExceptionHandler {
    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    @ExceptionHandler(BusinessValidationException.class)
    public ResponseVo<Void> businessValidation(BusinessValidationException e) {
        log.warn("业务校验未通过：" + e.getMessage());
        // No @ResponseStatus is set, so the HTTP status stays 200, and clients must check success
        // to see the failure.
        ResponseVo<Void> responseVo = new ResponseVo<Void>();
        responseVo.setSuccess(false);
        responseVo.setErrorMessage(e.getMessage());
        return responseVo;
    }
}
