#!/usr/bin/env python3
"""Writes stubs/server/resources/com/cybevel/server/shapes.json: the server stand-in's own copy of the JSON keys of
the app's Gson beans (field names or @SerializedName, inherited fields too, and the JSON type each field reads).
Each route in stubs/server/java names the bean(s) its callers parse the answer into; this takes those beans and
every bean they contain. Run it from the repository root after the beans change:  python3 stubs/server/tools/shapes.py
Codes: i int, n decimal, b boolean, s string, a any, o:Bean object, l:<code> list."""
import os, re, json, sys, subprocess
ROOT=os.path.abspath('src/main/java')
DIRS=['com/cybevel/cloudinstitute/data','com/cybevel/cloudinstitute2/data']
PRIM_NUM={'int','long','short','byte','float','double','Integer','Long','Short','Byte','Float','Double','Number'}
PRIM_BOOL={'boolean','Boolean'}
LEAF={'String','Object','CharSequence','char','Character'}
classes={}   # qualified "Outer.Inner" -> dict(fields={jsonkey:(type,javaname)}, ext=str, file=..., pkg=...)
bysimple={}
def strip(src):
    src=re.sub(r'/\*.*?\*/','',src,flags=re.S)
    src=re.sub(r'//[^\n]*','',src)
    src=re.sub(r"'(?:\\.|[^'\\])'","' '",src)
    src=re.sub(r'"(?:\\.|[^"\\])*"',lambda m: m.group(0) if '@SerializedName' in src[max(0,m.start()-40):m.start()] else '""',src)
    return src
def parse_file(path):
    src=strip(open(path,encoding='utf-8',errors='ignore').read())
    pkg=re.search(r'package\s+([\w.]+);',src); pkg=pkg.group(1) if pkg else ''
    imports=re.findall(r'import\s+([\w.]+);',src)
    stack=[]  # ('class',qname) or ('block',None)
    i=0; stmt=''; n=len(src)
    while i<n:
        c=src[i]
        if c=='{':
            head=stmt.strip()
            m=re.search(r'\b(class|interface|enum)\s+(\w+)([^{]*)$',head)
            if m and (not stack or stack[-1][0]=='class'):
                outer=[s[1] for s in stack if s[0]=='class']
                q=(outer[-1]+'.' if outer else pkg+'.')+m.group(2)
                ext=re.search(r'\bextends\s+([\w.<>]+)',m.group(3))
                classes[q]=dict(fields={},ext=ext.group(1).split('<')[0] if ext else None,file=path,pkg=pkg,imports=imports,kind=m.group(1))
                bysimple.setdefault(m.group(2),[]).append(q)
                stack.append(('class',q))
            else:
                stack.append(('block',None))
            stmt=''
        elif c=='}':
            if stack: stack.pop()
            stmt=''
        elif c==';':
            if stack and stack[-1][0]=='class':
                field(stmt.strip(),stack[-1][1])
            stmt=''
        else:
            stmt+=c
        i+=1
def field(s,cls):
    ann=re.findall(r'@SerializedName\(\s*(?:value\s*=\s*)?"([^"]+)"(?:\s*,\s*alternate\s*=\s*\{([^}]*)\})?\s*\)',s)
    s2=re.sub(r'@\w+(\([^)]*\))?','',s).strip()
    if '(' in s2.split('=')[0]: return
    m=re.match(r'^((?:(?:public|private|protected|static|final|transient|volatile)\s+)*)([\w.<>\[\], ?]+?)\s+(\w+)\s*(=.*)?$',s2,flags=re.S)
    if not m: return
    mods=m.group(1)
    if 'static' in mods or 'transient' in mods: return
    t=re.sub(r'\s+','',m.group(2)); name=m.group(3)
    keys=[ann[0][0]] if ann else [name]
    if ann and ann[0][1]: keys+= [x.strip().strip('"') for x in ann[0][1].split(',')]
    for k in keys: classes[cls]['fields'][k]=(t,name)
for d in DIRS:
    for dp,_,fs in os.walk(os.path.join(ROOT,d)):
        for f in fs:
            if f.endswith('.java'): parse_file(os.path.join(dp,f))
extra_parsed=set()
def ensure(simple):
    if simple in bysimple or simple in extra_parsed: return
    extra_parsed.add(simple)
    out=subprocess.run(['grep','-rlE',r'(class|interface) +'+simple+r'\b',ROOT,os.path.abspath('stubs/java')],capture_output=True,text=True).stdout.split()
    for f in out: parse_file(f)
def resolve(t,ctx):
    """type string -> ('num'|'bool'|'leaf'|'list'|'map'|'bean'|'unknown', detail)"""
    t=t.strip()
    if t.endswith('[]'): return ('list',t[:-2])
    m=re.match(r'^(?:java\.util\.)?(List|ArrayList|Set|HashSet|LinkedList|Collection|LinkedHashSet)<(.+)>$',t)
    if m: return ('list',m.group(2))
    if re.match(r'^(List|ArrayList|Collection)$',t): return ('list','Object')
    if re.match(r'^(Map|HashMap|LinkedHashMap|TreeMap|SparseArray|JsonObject|JSONObject|JsonElement)\b',t): return ('map',None)
    if t in PRIM_NUM: return ('num',t)
    if t in PRIM_BOOL: return ('bool',t)
    if t in LEAF or t in ('SpannableStringBuilder','Drawable','Bitmap','Spanned','TranslationState','Gson'): return ('leaf',t)
    base=t.split('<')[0]
    q=find(base,ctx)
    if q:
        if classes[q]['kind']=='enum': return ('leaf',q)
        return ('bean',q)
    return ('unknown',t)
def top(q):
    c=classes[q]; return c['pkg']+'.'+q[len(c['pkg'])+1:].split('.')[0]
def find(name,ctx):
    if name in classes: return name
    parts=name.split('.')
    if ctx:
        # nested relative to ctx and its outers
        outer=ctx.split('.')
        pk=classes[ctx]['pkg'].split('.')
        for i in range(len(outer),len(pk),-1):
            cand='.'.join(outer[:i]+parts)
            if cand in classes: return cand
        # imports, then the same package
        for imp in classes[ctx]['imports']:
            if imp.split('.')[-1]==parts[0]:
                cand='.'.join([imp]+parts[1:])
                ensure(parts[0])
                if cand in classes: return cand
        cand=classes[ctx]['pkg']+'.'+name
        ensure(parts[0])
        if cand in classes: return cand
    ensure(parts[0])
    # a short name: unique top-level class (optionally with a package suffix like intelligence.PayInfo)
    for i in range(len(parts)):
        tops=[q for q in bysimple.get(parts[i],[]) if q==classes[q]['pkg']+'.'+parts[i]]
        pre=parts[:i]
        for t in tops:
            if pre and not classes[t]['pkg'].endswith('.'.join(pre)): continue
            cand='.'.join([t]+parts[i+1:])
            if cand in classes: return cand
        if tops and not pre: break
    return None
def short(q):
    c=classes[q]; rest=q[len(c['pkg'])+1:]
    simple=rest.split('.')[0]
    tops=[x for x in bysimple.get(simple,[]) if x==classes[x]['pkg']+'.'+simple]
    if len(tops)>1: return c['pkg'].split('.')[-1]+'.'+rest
    return rest
def fields(q):
    out={}
    seen=set()
    while q and q not in seen:
        seen.add(q)
        c=classes[q]
        for k,v in c['fields'].items(): out.setdefault(k,(v[0],q))
        q=find(c['ext'],q) if c['ext'] else None
    return out

INTS = {'int', 'long', 'short', 'byte', 'Integer', 'Long', 'Short', 'Byte'}
out = {}
todo = []


def code(t, ctx):
    kind, det = resolve(t, ctx)
    if kind == 'num':
        return 'i' if det in INTS else 'n'
    if kind == 'bool':
        return 'b'
    if kind == 'leaf':
        return 's' if det in ('String', 'CharSequence', 'char', 'Character', 'SpannableStringBuilder') else 'a'
    if kind == 'list':
        return 'l:' + code(det, ctx)
    if kind == 'bean':
        todo.append(det)
        return 'o:' + short(det)
    return 'a'


def shape(q):
    k0 = short(q)
    if k0 in out:
        return
    out[k0] = {}
    for k, (t, owner) in fields(q).items():
        out[k0][k] = code(t, owner)


ROUTE = re.compile(r'r\.(?:on|prefix)\((?:"[A-Z]+", )?(?:"[^"]*"|[a-z][^,]*), (?:"([^"]+)"|null), ')
missing = []
names_used = set()
for f in sorted(os.listdir('stubs/server/java/com/cybevel/server')):
    for names in ROUTE.findall(open(os.path.join('stubs/server/java/com/cybevel/server', f), encoding='utf-8').read()):
        for b in filter(None, names.split('|')):
            q = find(b, None)
            if q:
                todo.append(q)
                names_used.add(b)
            else:
                missing.append(b)
while todo:
    shape(todo.pop())
# route names are looked up as written (e.g. "intelligence.PayInfo"): alias them to the bean's shape
for b in names_used:
    out.setdefault(b, out[short(find(b, None))])
json.dump(out, open('stubs/server/resources/com/cybevel/server/shapes.json', 'w'), ensure_ascii=False, sort_keys=True,
          separators=(',', ':'))
print('%d beans' % len(out))
if missing:
    sys.exit('no bean found for: ' + ', '.join(sorted(set(missing))))
