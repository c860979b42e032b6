<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html><html><head><meta charset="utf-8"><title>更新业务汇总</title></head><body>
<h1>更新业务汇总</h1>
<p>startDate: <span id="startDate">${param.startDate}</span></p>
<p>endDate: <span id="endDate">${param.endDate}</span></p>
</body></html>
