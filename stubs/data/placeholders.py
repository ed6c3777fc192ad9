# Writes the placeholder art of the content server's data folder (run once from stubs/data).
# Solid-colour PNGs; frames and borders are an opaque edge around a transparent hole, or opaque with
# transparent holes (x, y, width, height).
# The app asks for .webp names: they hold PNG bytes, Android decodes by content.
import os, struct, zlib

def png(path, w, h, rgb, edge=0, holes=()):
    def px(x, y):
        inside = edge and edge <= x < w - edge and edge <= y < h - edge
        inside = inside or any(l <= x < l + hw and t <= y < t + hh for l, t, hw, hh in holes)
        return bytes(rgb) + (b'\x00' if inside else b'\xff')
    raw = b''.join(b'\x00' + b''.join(px(x, y) for x in range(w)) for y in range(h))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

frames = {'ganesh': (72, 96, [(230, 120, 20), (200, 30, 40), (240, 200, 40)]),
          'modak': (72, 128, [(40, 140, 60), (30, 90, 200)])}
for folder, (w, h, colours) in frames.items():
    for n, c in enumerate(colours, 1):
        png(f'Frame/{folder}/{n}.webp', w, h, c, edge=8)
        png(f'Frame_thumb/{folder}/{n}.webp', 16, 16, c)
# rangoli: a wide 16:7 masking frame with two photo holes
png('Frame/rangoli/1.webp', 64, 28, (120, 60, 160), holes=[(4, 4, 24, 20), (36, 4, 20, 20)])
png('Frame_thumb/rangoli/1.webp', 16, 16, (120, 60, 160))
kinds = {'border': ((150, 75, 0), (90, 60, 30)), 'overlays': ((255, 200, 220), (200, 220, 255)),
         'texture': ((120, 120, 120), (180, 160, 120)), 'filmyoverlay': ((255, 160, 0), (255, 80, 120)),
         'filter': ((0, 160, 160), (160, 0, 160)), 'scratches': ((230, 230, 230), (60, 60, 60))}
thumbs = {'overlays': 'overlay_thumb'}
for kind, colours in kinds.items():
    for n, c in enumerate(colours, 1):
        png(f'{kind}/{n}.webp', 32, 32, c, edge=4 if kind == 'border' else 0)
        png(f"{thumbs.get(kind, kind + '_thumb')}/{n}.webp", 16, 16, c)
for n, c in enumerate([(255, 0, 0), (0, 0, 255)], 1):
    png(f'Sticker/Tattoo/{n}.webp', 24, 24, c)
for n, c in enumerate([(250, 240, 200), (200, 240, 250)], 1):
    png(f'uploads/bg/background{n}.png', 16, 16, c)
png('push/picture.png', 32, 16, (255, 140, 0))
png('apps/image/icon/icon1.png', 16, 16, (0, 120, 215))
png('apps/image/native/native1.png', 64, 32, (0, 120, 215))
