<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html><html><head><meta charset="utf-8"><title>支付成功</title></head><body>
<h1>支付成功</h1>
</body></html>
