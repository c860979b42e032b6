<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html><html><head><meta charset="utf-8"><title>分享报价</title></head><body>
<h1>分享报价</h1>
<p>quoteNo: <span id="quoteNo">${quoteNo}</span></p>
<p>benchmarkSumPremium: <span id="benchmarkSumPremium">${benchmarkSumPremium}</span></p>
<p>appId: <span id="appId">${appId}</span></p>
<p><a id="data" href="${pageContext.request.contextPath}/basic/showShareQr?quoteNo=${quoteNo}&amp;benchmarkSumPremium=${benchmarkSumPremium}">报价</a></p>
</body></html>
