<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html><html><head><meta charset="utf-8"><title>团队成员</title></head><body>
<h1>团队成员</h1>
<p>account: <span id="account">${account}</span></p>
<p>appId: <span id="appId">${appId}</span></p>
<p>showCount: <span id="showCount">${showCount}</span></p>
<p><a id="data" href="${pageContext.request.contextPath}/group/showGroupmember?account=${account}&amp;pageno=1">成员</a></p>
<script>var searchType = '1';</script>
<%@ include file="members.jspf" %>
</body></html>
