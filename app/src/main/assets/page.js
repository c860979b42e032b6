// 页面公用：保存并显示应用传来的数据，按钮把数据带给应用（kitapps:// 地址）
var data = {};

function show(name, value) {
    var text = typeof value === 'string' ? value : JSON.stringify(value);
    try {
        data[name] = JSON.parse(text);
        text = JSON.stringify(data[name], null, 2);
    } catch (e) {
        try {
            // JSON held in a string field (e.g. kindDetailList) arrives with its quotes unescaped
            data[name] = JSON.parse(text.replace(/"\[/g, '[').replace(/\]"/g, ']'));
            text = JSON.stringify(data[name], null, 2);
        } catch (e2) {
            data[name] = text;
        }
    }
    var box = document.getElementById('box_' + name);
    if (!box) {
        box = document.createElement('div');
        box.id = 'box_' + name;
        box.innerHTML = '<h4>' + name + '</h4><pre></pre>';
        document.getElementById('content').appendChild(box);
    }
    box.getElementsByTagName('pre')[0].textContent = text;
}

// one of several arguments the app passed at once, as an object
function arg(name, index) {
    var value = (data[name] || [])[index];
    try {
        return typeof value === 'string' ? JSON.parse(value) : value || {};
    } catch (e) {
        return {};
    }
}

function go(route, value) {
    location.href = 'kitapps://' + route + '?param=' + encodeURIComponent(typeof value === 'string' ? value : JSON.stringify(value || {}));
}

function saver(names) {
    names.forEach(function (name) {
        window[name] = function (value) {
            show(name, arguments.length > 1 ? Array.prototype.slice.call(arguments) : value);
        };
    });
}
