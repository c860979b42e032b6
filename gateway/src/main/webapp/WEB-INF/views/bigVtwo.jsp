<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html><html><head><meta charset="utf-8"><title>VIP明细</title></head><body>
<h1>VIP明细</h1>
<p>account: <span id="account">${account}</span></p>
<p>appId: <span id="appId">${appId}</span></p>
<p>partner: <span id="partner">${partner}</span></p>
<p><a id="data" href="${pageContext.request.contextPath}/count/showVipdetailss?account=${account}">明细</a></p>
</body></html>
