/*
 * Stand-in for the scan engine's native library "core" (libcore.so) that the com.alvinix.cavse
 * classes load: the five JNI methods of CAVEngine and CAVScanner, written from their callers.
 * It keeps a signature table read from bases.cvd, hashes (MD5) each file it is given, answers
 * the JSON that VirusScanUtils.getItemFromJson parses, and applies plain patch files.
 *
 * bases.cvd and patch files: a 6-byte header, "SCVD" then the version as a little-endian 16-bit
 * number (what Util.getBaseVersion and VirusFilesChecker read), a newline, then text lines:
 *   md5 <32 hex digits> <threat level> <verdict name>   a file with that MD5
 *   url <host> <category id>                             a site (and its subdomains)
 *   # comment
 * A threat level 1..5 is "needs attention", above 5 "risk". A patch has the same form with the
 * new version; UpdateDatabase adds its lines to the base (later lines win) and takes its version.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

struct sig { unsigned char md5[16]; int level; char name[96]; };
struct site { char host[128]; int category; };

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static struct sig *sigs;
static struct site *sites;
static int nsigs, nsites, version = -1;
static char db_path[4096];

/* ---- MD5 (RFC 1321) ---- */
static const uint32_t K[64] = {
    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391};
static const int R[16] = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};

static void md5_block(uint32_t h[4], const unsigned char *p) {
    uint32_t m[16], a = h[0], b = h[1], c = h[2], d = h[3], f, t;
    int i, g;
    for (i = 0; i < 16; i++)
        m[i] = p[4 * i] | p[4 * i + 1] << 8 | p[4 * i + 2] << 16 | (uint32_t) p[4 * i + 3] << 24;
    for (i = 0; i < 64; i++) {
        if (i < 16) { f = (b & c) | (~b & d); g = i; }
        else if (i < 32) { f = (d & b) | (~d & c); g = (5 * i + 1) % 16; }
        else if (i < 48) { f = b ^ c ^ d; g = (3 * i + 5) % 16; }
        else { f = c ^ (b | ~d); g = (7 * i) % 16; }
        t = a + f + K[i] + m[g];
        a = d; d = c; c = b;
        b += t << R[i / 16 * 4 + i % 4] | t >> (32 - R[i / 16 * 4 + i % 4]);
    }
    h[0] += a; h[1] += b; h[2] += c; h[3] += d;
}

/* MD5 of a whole file; -1 when it can't be read. */
static int md5_file(const char *path, unsigned char out[16]) {
    uint32_t h[4] = {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476};
    unsigned char buf[65536 + 128];
    uint64_t len = 0;
    size_t n, i, rest = 0;
    FILE *f = fopen(path, "rb");
    if (!f) return -1;
    while ((n = fread(buf + rest, 1, 65536, f)) > 0) {
        len += n; n += rest;
        for (i = 0; i + 64 <= n; i += 64) md5_block(h, buf + i);
        rest = n - i;
        memmove(buf, buf + i, rest);
    }
    if (ferror(f)) { fclose(f); return -1; }
    fclose(f);
    buf[rest++] = 0x80;
    while (rest % 64 != 56) buf[rest++] = 0;
    for (i = 0; i < 8; i++) buf[rest++] = (unsigned char) (len * 8 >> 8 * i);
    for (i = 0; i < rest; i += 64) md5_block(h, buf + i);
    for (i = 0; i < 16; i++) out[i] = (unsigned char) (h[i / 4] >> 8 * (i % 4));
    return 0;
}

/* ---- database ---- */
static char *read_all(const char *path, long *size) {
    FILE *f = fopen(path, "rb");
    char *buf = NULL;
    if (!f) return NULL;
    if (fseek(f, 0, SEEK_END) == 0 && (*size = ftell(f)) >= 7 && fseek(f, 0, SEEK_SET) == 0
            && (buf = malloc(*size + 1)) && fread(buf, 1, *size, f) == (size_t) *size
            && memcmp(buf, "SCVD", 4) == 0 && buf[6] == '\n') {
        buf[*size] = 0;
    } else {
        free(buf);
        buf = NULL;
    }
    fclose(f);
    return buf;
}

static int header_version(const char *buf) {
    return (unsigned char) buf[4] | (unsigned char) buf[5] << 8;
}

static int unhex(const char *s, unsigned char *out) {
    int i;
    unsigned int v;
    if (strlen(s) != 32) return -1;
    for (i = 0; i < 16; i++) {
        if (sscanf(s + 2 * i, "%2x", &v) != 1) return -1;
        out[i] = (unsigned char) v;
    }
    return 0;
}

static void unload(void) {
    free(sigs); free(sites);
    sigs = NULL; sites = NULL;
    nsigs = nsites = 0;
    version = -1;
}

/* Reads the table from path; 1 on success, 0 (and an empty table) on failure. */
static int load(const char *path) {
    long size;
    char *buf = read_all(path, &size), *line, *save = NULL, hex[40];
    unload();
    if (!buf) return 0;
    sigs = malloc(sizeof *sigs * (size / 36 + 1));
    sites = malloc(sizeof *sites * (size / 8 + 1));
    for (line = strtok_r(buf + 7, "\r\n", &save); line; line = strtok_r(NULL, "\r\n", &save)) {
        struct sig *s = &sigs[nsigs];
        struct site *u = &sites[nsites];
        if (sscanf(line, "md5 %39s %d %95[^\n]", hex, &s->level, s->name) == 3 && unhex(hex, s->md5) == 0)
            nsigs++;
        else if (sscanf(line, "url %127s %d", u->host, &u->category) == 2)
            nsites++;
    }
    version = header_version(buf);
    free(buf);
    return 1;
}

/* The value of a string member of a flat JSON object (as org.json writes it), or NULL. */
static char *json_string(const char *json, const char *key, char *out, size_t max) {
    char pattern[64];
    const char *p;
    size_t n = 0;
    snprintf(pattern, sizeof pattern, "\"%s\"", key);
    if (!(p = strstr(json, pattern))) return NULL;
    p += strlen(pattern);
    while (*p == ' ' || *p == ':') p++;
    if (*p++ != '"') return NULL;
    while (*p && *p != '"' && n + 4 < max) {
        if (*p == '\\' && p[1]) {
            p++;
            if (*p == 'u') {
                unsigned int c = 0;
                sscanf(p + 1, "%4x", &c);
                p += 4;
                if (c < 0x80) out[n++] = (char) c;
                else if (c < 0x800) { out[n++] = (char) (0xc0 | c >> 6); out[n++] = (char) (0x80 | (c & 0x3f)); }
                else { out[n++] = (char) (0xe0 | c >> 12); out[n++] = (char) (0x80 | (c >> 6 & 0x3f)); out[n++] = (char) (0x80 | (c & 0x3f)); }
            } else {
                out[n++] = *p == 'n' ? '\n' : *p == 't' ? '\t' : *p;
            }
            p++;
        } else {
            out[n++] = *p++;
        }
    }
    out[n] = 0;
    return out;
}

/* Category id of a URL's host (or of a parent domain listed); 0 when unlisted. */
static int url_category(const char *url) {
    char host[256];
    const char *p = strstr(url, "://"), *at;
    size_t n = 0, hl, sl;
    int i, category = 0;
    p = p ? p + 3 : url;
    at = strchr(p, '@');
    if (at && at < p + strcspn(p, "/?#")) p = at + 1;
    while (p[n] && !strchr(":/?#", p[n]) && n < sizeof host - 1) { host[n] = p[n]; n++; }
    host[n] = 0;
    hl = strlen(host);
    for (i = 0; i < nsites; i++) {
        sl = strlen(sites[i].host);
        if (hl >= sl && strcasecmp(host + hl - sl, sites[i].host) == 0 && (hl == sl || host[hl - sl - 1] == '.'))
            category = sites[i].category;
    }
    return category;
}

static void json_name(char *out, size_t max, const char *name) {
    size_t n = 0;
    for (; *name && n + 3 < max; name++) {
        if (*name == '"' || *name == '\\') out[n++] = '\\';
        out[n++] = *name;
    }
    out[n] = 0;
}

static char *scan(const char *path, char *out, size_t max) {
    unsigned char md5[16];
    const struct sig *hit = NULL;
    char name[200];
    int i;
    if (strstr(path, "://")) {
        snprintf(out, max, "%d", url_category(path));
        return out;
    }
    if (version < 0 || md5_file(path, md5) != 0) {
        snprintf(out, max, "{\"status\":\"fail\",\"statistics\":{\"virus\":0,\"white\":0,\"total\":1,\"scanned\":0,\"failed\":1}}");
        return out;
    }
    for (i = nsigs - 1; i >= 0 && !hit; i--)
        if (memcmp(sigs[i].md5, md5, 16) == 0) hit = &sigs[i];
    if (!hit || hit->level <= 0) {
        snprintf(out, max, "{\"status\":\"ok\",\"verdict\":\"White\",\"results\":[{\"verdict\":\"White\",\"threat_level\":0}],"
                 "\"statistics\":{\"virus\":0,\"white\":1,\"total\":1,\"scanned\":1,\"failed\":0}}");
        return out;
    }
    json_name(name, sizeof name, hit->name);
    snprintf(out, max, "{\"status\":\"ok\",\"verdict\":\"%s\",\"results\":[{\"verdict\":\"%s\",\"threat_level\":%d}],"
             "\"statistics\":{\"virus\":1,\"white\":0,\"total\":1,\"scanned\":1,\"failed\":0}}",
             hit->level > 5 ? "Malware" : "Suspicious", name, hit->level);
    return out;
}

/* Writes base + patch lines under the patch's version to target; 1 on success. */
static int apply_patch(const char *target, const char *patch) {
    long bsize, psize;
    char *base = read_all(target, &bsize), *p = read_all(patch, &psize), tmp[4200];
    FILE *f;
    int ok = 0;
    if (base && p && header_version(p) > header_version(base)) {
        snprintf(tmp, sizeof tmp, "%s.new", target);
        if ((f = fopen(tmp, "wb"))) {
            ok = fwrite(p, 1, 7, f) == 7 && fwrite(base + 7, 1, bsize - 7, f) == (size_t) (bsize - 7)
                 && (base[bsize - 1] == '\n' || fputc('\n', f) != EOF)
                 && fwrite(p + 7, 1, psize - 7, f) == (size_t) (psize - 7);
            ok = fclose(f) == 0 && ok && rename(tmp, target) == 0;
            if (!ok) remove(tmp);
        }
    }
    free(base);
    free(p);
    return ok;
}

/* ---- JNI ---- */
JNIEXPORT jint JNICALL Java_com_alvinix_cavse_CAVEngine_InitializeEngine(JNIEnv *env, jobject self, jstring params) {
    const char *json;
    int ok = 0;
    if (!params || !(json = (*env)->GetStringUTFChars(env, params, NULL))) return 0;
    pthread_mutex_lock(&lock);
    if (json_string(json, "virusdb_path", db_path, sizeof db_path)) ok = load(db_path);
    else db_path[0] = 0;
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, params, json);
    return ok;
}

JNIEXPORT jint JNICALL Java_com_alvinix_cavse_CAVEngine_GetBasesVersion(JNIEnv *env, jobject self) {
    int v;
    pthread_mutex_lock(&lock);
    v = version;
    pthread_mutex_unlock(&lock);
    return v;
}

JNIEXPORT void JNICALL Java_com_alvinix_cavse_CAVEngine_TerminateEngine(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    unload();
    db_path[0] = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_alvinix_cavse_CAVEngine_UpdateDatabase(JNIEnv *env, jobject self, jstring target, jstring patch) {
    const char *t, *p;
    int ok = 0;
    if (!target || !patch) return 0;
    t = (*env)->GetStringUTFChars(env, target, NULL);
    p = (*env)->GetStringUTFChars(env, patch, NULL);
    pthread_mutex_lock(&lock);
    if (t && p && (ok = apply_patch(t, p)) && strcmp(t, db_path) == 0) load(db_path);
    pthread_mutex_unlock(&lock);
    if (t) (*env)->ReleaseStringUTFChars(env, target, t);
    if (p) (*env)->ReleaseStringUTFChars(env, patch, p);
    return ok;
}

JNIEXPORT jstring JNICALL Java_com_alvinix_cavse_CAVScanner_ScanFile(JNIEnv *env, jobject self, jstring path) {
    char out[512];
    const char *p = path ? (*env)->GetStringUTFChars(env, path, NULL) : NULL;
    pthread_mutex_lock(&lock);
    scan(p ? p : "", out, sizeof out);
    pthread_mutex_unlock(&lock);
    if (p) (*env)->ReleaseStringUTFChars(env, path, p);
    return (*env)->NewStringUTF(env, out);
}
