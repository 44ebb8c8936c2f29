# Makes one AAR's res/ folder readable for Debian's aapt (aapt1), in place:
# <id name="x"/> becomes <item type="id" name="x"/>, an android: attr inside a styleable loses its format,
# an attr listed twice in one styleable is kept once, every id a file names is declared in values, and
# folders for API levels above Debian's framework-res (29) go, since their attributes aren't in it.
import pathlib
import re
import shutil
import sys

res = pathlib.Path(sys.argv[1])
for folder in list(res.iterdir()):
    level = re.search(r'-v(\d+)$', folder.name)
    if level and int(level.group(1)) > 29:
        shutil.rmtree(folder)
ids = set()
for path in res.rglob('*.xml'):
    text = path.read_text()
    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', text))
    if not path.parent.name.startswith('values'):
        continue
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)

    def dedupe(styleable):
        seen = set()

        def once(attr):
            if attr.group(1) in seen:
                return ''
            seen.add(attr.group(1))
            return attr.group(0)
        return re.sub(r'<attr name="([^"]+)"\s*/>', once, styleable.group(0))
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
    path.write_text(text)
if ids:
    (res / 'values').mkdir(exist_ok=True)
    (res / 'values' / 'zz_ids.xml').write_text(
        '<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
