<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html><html><head><meta charset="utf-8"><title>大V金豆</title></head><body>
<h1>大V金豆</h1>
<p>amount: <span id="amount">${amount}</span></p>
<p>date: <span id="date">${date}</span></p>
</body></html>
