package valralor.common.exception;

/**
 * 业务校验异常，由 GlobalExceptionHandler 转为 success=false 的 ResponseVo
 */
public class BusinessValidationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public BusinessValidationException(String message) {
        super(message);
    }
}
