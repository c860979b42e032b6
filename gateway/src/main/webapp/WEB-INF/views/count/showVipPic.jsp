<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html><html><head><meta charset="utf-8"><title>大V保费</title></head><body>
<h1>大V保费</h1>
<p>fee: <span id="fee">${fee}</span></p>
<p>date: <span id="date">${date}</span></p>
</body></html>
