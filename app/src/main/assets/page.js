// 页面公用：保存并显示应用传来的数据，按钮把数据带给应用（kitapps:// 地址）
var data = {};

// the JSON text as an object; JSON held in a string field (e.g. kindDetailList) arrives with its
// quotes unescaped; text that is no JSON stays text
function parse(text) {
    try {
        return JSON.parse(text);
    } catch (e) {
        try {
            return JSON.parse(text.replace(/"\[/g, '[').replace(/\]"/g, ']'));
        } catch (e2) {
            return text;
        }
    }
}

function show(name, value) {
    var text = typeof value === 'string' ? value : JSON.stringify(value);
    data[name] = parse(text);
    if (typeof data[name] !== 'string') {
        text = JSON.stringify(data[name], null, 2);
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
    value = typeof value === 'string' ? parse(value) : value;
    return typeof value === 'object' && value ? value : {};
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
