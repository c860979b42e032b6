<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html><html><head><meta charset="utf-8"><title>分享订单</title></head><body>
<h1>分享订单</h1>
<p>orderNo: <span id="orderNo">${orderNo}</span></p>
<p><a id="data" href="${pageContext.request.contextPath}/basic/showOrderItem?orderNo=${orderNo}">订单</a></p>
</body></html>
