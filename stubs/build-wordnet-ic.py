#!/usr/bin/env python3
"""Builds the WordNet information-content file that WordNetHelper.initializeIC reads (no registry
serves one). It stands in for a ready-made IC file: the frequencies come from WordNet's own sense
tag counts (index.sense of Debian's wordnet-sense-index), one added to every synset (so none is
zero), each summed into all its hypernyms (@ and @i); synsets without hypernyms are marked ROOT.
Noun and verb synsets only. Output: first line "wnver::<version>", then "<offset><pos> <freq> [ROOT]".

Paths come from configs.properties (WNDIR, WNVER, WNIC, WNSENSEINDEX) in the working directory.
Run from the project root:  python3 stubs/build-wordnet-ic.py
"""
import os
import sys

conf = {"WNDIR": "/usr/share/wordnet", "WNVER": "3.0", "WNIC": "data/wordnet/ic-wn3.0.txt",
        "WNSENSEINDEX": "/usr/share/wordnet/index.sense"}
if os.path.exists("configs.properties"):
    for line in open("configs.properties", encoding="utf-8"):
        key, sep, value = line.partition("=")
        if sep and key.strip() in conf:
            conf[key.strip()] = value.strip()

POS = {"noun": "n", "verb": "v"}
hypernyms = {}  # (offset, pos) -> list of hypernym keys
for name, pos in POS.items():
    for line in open(os.path.join(conf["WNDIR"], "data." + name), encoding="utf-8", errors="replace"):
        if line.startswith("  "):  # licence header
            continue
        fields = line.split(" | ")[0].split()
        words = int(fields[3], 16)
        at = 4 + 2 * words
        pointers = int(fields[at])
        ups = []
        for k in range(pointers):
            symbol, target, target_pos = fields[at + 1 + 4 * k: at + 4 + 4 * k]
            if symbol in ("@", "@i") and target_pos == pos:
                ups.append((int(target), pos))
        hypernyms[(int(fields[0]), pos)] = ups

counts = dict.fromkeys(hypernyms, 1)
for line in open(conf["WNSENSEINDEX"], encoding="utf-8", errors="replace"):
    sense_key, offset, _, tag_count = line.split()
    pos = {"1": "n", "2": "v"}.get(sense_key.split("%")[1][0])
    key = (int(offset), pos)
    if key in counts:
        counts[key] += int(tag_count)

ancestors = {}
def closure(key):
    """The synset and all its hypernyms, each once."""
    if key not in ancestors:
        found = {key}
        for up in hypernyms[key]:
            found |= closure(up)
        ancestors[key] = found
    return ancestors[key]

sys.setrecursionlimit(10000)
freq = dict.fromkeys(hypernyms, 0)
for key, count in counts.items():
    for up in closure(key):
        freq[up] += count

os.makedirs(os.path.dirname(conf["WNIC"]) or ".", exist_ok=True)
with open(conf["WNIC"], "w", encoding="utf-8") as out:
    out.write("wnver::%s\n" % conf["WNVER"])
    for (offset, pos), f in sorted(freq.items(), key=lambda item: (item[0][1], item[0][0])):
        out.write("%d%s %d%s\n" % (offset, pos, f, "" if hypernyms[(offset, pos)] else " ROOT"))
print("wrote %s: %d synsets" % (conf["WNIC"], len(freq)))
