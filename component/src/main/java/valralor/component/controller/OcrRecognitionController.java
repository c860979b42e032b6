/*
 * A single OCR recognition POST endpoint under /component/ocr hands the JSON request to
 * OcrRecognitionHelper and wraps its ResOcrRecognitionDto result in a ResponseVo. Cross-origin
 * calls are allowed with a one-hour preflight cache, matching the other component controllers.
 */
package valralor.component.controller;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import valralor.common.vo.ResponseVo;
import valralor.component.dto.ReqOcrRecognitionDto;
import valralor.component.dto.ResOcrRecognitionDto;
import valralor.component.helper.OcrRecognitionHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/component/ocr")
public class OcrRecognitionController {
    private final static Logger log = LoggerFactory.getLogger(OcrRecognitionController.class);
    @Autowired
    private OcrRecognitionHelper ocrRecognitionHelper;

    @ApiOperation("ocr识别调用接口")
    @CrossOrigin(maxAge = 3600)
    @RequestMapping(method = RequestMethod.POST,value = "/recognition")
    public ResponseVo<ResOcrRecognitionDto> ocrRecognition(@ApiParam("上传的文本或者对象") @RequestBody ReqOcrRecognitionDto reqOcrRecognitionDto) {
        // No checks happen here: the request reaches the helper exactly as deserialized, and a
        // null result would still be wrapped and returned like any other response.
        ResOcrRecognitionDto resOcrRecognitionDto = ocrRecognitionHelper.ocrRecognition(reqOcrRecognitionDto);
        return new ResponseVo<ResOcrRecognitionDto>(resOcrRecognitionDto);
    }

}
