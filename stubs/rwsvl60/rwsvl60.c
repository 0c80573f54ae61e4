/*
 * Stand-in for the report engine: the native library rwsvl60 that
 * oracle.reports.rwcgi.RWServlet loads and drives through rwinit() and
 * rwexec(req, res, out). The engine itself cannot be had; this library runs no
 * report. It reads the request the way the servlet hands it on and answers
 * with a page made from it:
 * - rwinit finds the servlet's callbacks and keeps them in its cgiCtx field;
 *   it returns non-zero when one is missing.
 * - rwexec reads getQueryString, getServletPath, getCookieString and the body
 *   (read), takes name=value pairs split at '&' or '+' (%XX decoded) from the
 *   query, then the body, and writes an HTML page naming the report
 *   (report=...) with the other parameters. A userid given with the request
 *   is kept in the session through setCookie; a later request without one
 *   takes it from getCookieString.
 */
#include <jni.h>
#include <ctype.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

typedef struct { jmethodID query, path, cookies, set_cookie, read; } Ctx;
typedef struct { char *p; size_t n, cap; } Buf;
typedef struct { Buf rows; char *report, *userid; int given; } Req;

static void put(Buf *b, const char *s, size_t n)
{
  if (b->n + n + 1 > b->cap) {
    b->cap = (b->n + n + 1) * 2;
    if (!(b->p = realloc(b->p, b->cap)))
      abort();
  }
  memcpy(b->p + b->n, s, n);
  b->n += n;
  b->p[b->n] = 0;
}

static void puts_(Buf *b, const char *s) { put(b, s, strlen(s)); }

static void put_html(Buf *b, const char *s)
{
  for (; *s; s++)
    switch (*s) {
    case '<': puts_(b, "&lt;"); break;
    case '>': puts_(b, "&gt;"); break;
    case '&': puts_(b, "&amp;"); break;
    case '"': puts_(b, "&quot;"); break;
    default: put(b, s, 1);
    }
}

static char *decode(char *s)
{
  char *d = s, *r = s, h[3] = { 0 };
  for (; *s; s++) {
    if (s[0] == '%' && isxdigit((unsigned char)s[1]) && isxdigit((unsigned char)s[2])) {
      h[0] = s[1]; h[1] = s[2];
      *d++ = (char)strtol(h, NULL, 16);
      s += 2;
    } else
      *d++ = *s;
  }
  *d = 0;
  return r;
}

/* Takes the pairs of s (changed in place); cookies (request 0) give only the userid. */
static void scan(Req *r, char *s, const char *seps, int request)
{
  char *save, *pair, *val;
  for (pair = strtok_r(s, seps, &save); pair; pair = strtok_r(NULL, seps, &save)) {
    if ((val = strchr(pair, '=')))
      *val++ = 0;
    else
      val = pair + strlen(pair);
    decode(pair);
    if (strcasecmp(pair, "userid") == 0) {
      free(r->userid);
      r->userid = strdup(val);  /* kept encoded, as it goes into the session */
      r->given |= request;
    } else if (!request)
      continue;
    else if (strcasecmp(pair, "report") == 0) {
      free(r->report);
      r->report = strdup(decode(val));
    } else {
      puts_(&r->rows, "<tr><td>");
      put_html(&r->rows, pair);
      puts_(&r->rows, "</td><td>");
      put_html(&r->rows, decode(val));
      puts_(&r->rows, "</td></tr>\n");
    }
  }
}

static char *jstr(JNIEnv *env, jstring s)
{
  const char *c;
  char *r = NULL;
  if (!s)
    return NULL;
  if ((c = (*env)->GetStringUTFChars(env, s, NULL))) {
    r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
  }
  (*env)->DeleteLocalRef(env, s);
  return r;
}

static char *call_str(JNIEnv *env, jobject self, jmethodID m)
{
  jstring s = (*env)->CallObjectMethod(env, self, m);
  return (*env)->ExceptionCheck(env) ? NULL : jstr(env, s);
}

static char *read_body(JNIEnv *env, jobject self, jmethodID m)
{
  jcharArray chunk = (*env)->NewCharArray(env, 4096);
  jchar *all = NULL;
  jint got;
  jsize n = 0;
  jstring s;
  if (!chunk)
    return NULL;
  while ((got = (*env)->CallIntMethod(env, self, m, chunk, 0, 4096)) > 0) {
    if (!(all = realloc(all, (n + got) * sizeof(jchar))))
      abort();
    (*env)->GetCharArrayRegion(env, chunk, 0, got, all + n);
    n += got;
  }
  s = (*env)->ExceptionCheck(env) ? NULL : (*env)->NewString(env, all ? all : (jchar *)"", n);
  free(all);
  return jstr(env, s);
}

JNIEXPORT jint JNICALL Java_oracle_reports_rwcgi_RWServlet_rwinit(JNIEnv *env, jobject self)
{
  jclass cls = (*env)->GetObjectClass(env, self);
  jfieldID ctx = (*env)->GetFieldID(env, cls, "cgiCtx", "J");
  Ctx *c = calloc(1, sizeof *c);
  if (ctx && c
      && (c->query = (*env)->GetMethodID(env, cls, "getQueryString", "()Ljava/lang/String;"))
      && (c->path = (*env)->GetMethodID(env, cls, "getServletPath", "()Ljava/lang/String;"))
      && (c->cookies = (*env)->GetMethodID(env, cls, "getCookieString", "()Ljava/lang/String;"))
      && (c->set_cookie = (*env)->GetMethodID(env, cls, "setCookie",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"))
      && (c->read = (*env)->GetMethodID(env, cls, "read", "([CII)I"))) {
    (*env)->SetLongField(env, self, ctx, (jlong)(intptr_t)c);
    return 0;
  }
  (*env)->ExceptionClear(env);
  free(c);
  return -1;
}

JNIEXPORT jint JNICALL Java_oracle_reports_rwcgi_RWServlet_rwexec(JNIEnv *env, jobject self,
    jobject req, jobject res, jobject out)
{
  jclass cls = (*env)->GetObjectClass(env, self);
  Ctx *c = (Ctx *)(intptr_t)(*env)->GetLongField(env, self,
      (*env)->GetFieldID(env, cls, "cgiCtx", "J"));
  Req r = { { 0 } };
  Buf page = { 0 };
  char *q = NULL, *path = NULL, *cookies = NULL, *body = NULL, *slash;
  jstring jpath = NULL;
  jbyteArray bytes;
  jint ret = -1;

  if (!c)
    return -1;  /* rwinit has not run */
  q = call_str(env, self, c->query);
  if (!(*env)->ExceptionCheck(env))
    path = call_str(env, self, c->path);
  if (!(*env)->ExceptionCheck(env))
    cookies = call_str(env, self, c->cookies);
  if (!(*env)->ExceptionCheck(env))
    body = read_body(env, self, c->read);
  if ((*env)->ExceptionCheck(env))
    goto done;
  if (cookies)
    scan(&r, cookies, ";", 0);
  if (q)
    scan(&r, q, "&+", 1);
  if (body)
    scan(&r, body, "&+", 1);

  if (r.given) {
    jpath = path ? (*env)->NewStringUTF(env, path) : NULL;
    (*env)->CallVoidMethod(env, self, c->set_cookie, (*env)->NewStringUTF(env, "userid"),
                           (*env)->NewStringUTF(env, r.userid), NULL, jpath, NULL);
    if ((*env)->ExceptionCheck(env))
      goto done;
  }

  puts_(&page, "<html><head><title>Report</title></head><body>\n<h1>");
  if (r.report) {
    puts_(&page, "Report ");
    put_html(&page, r.report);
  } else
    puts_(&page, "No report named");
  puts_(&page, "</h1>\n");
  if (r.userid) {
    if ((slash = strchr(decode(r.userid), '/')))
      *slash = 0;  /* the password is not shown */
    puts_(&page, "<p>User ");
    put_html(&page, r.userid);
    puts_(&page, "</p>\n");
  }
  puts_(&page, "<table>\n<tr><th>Parameter</th><th>Value</th></tr>\n");
  if (r.rows.p)
    puts_(&page, r.rows.p);
  puts_(&page, "</table>\n<p>Served through ");
  put_html(&page, path ? path : "");
  puts_(&page, "</p>\n</body></html>\n");

  (*env)->CallVoidMethod(env, res, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, res),
      "setContentType", "(Ljava/lang/String;)V"),
      (*env)->NewStringUTF(env, "text/html; charset=UTF-8"));
  if ((*env)->ExceptionCheck(env) || !(bytes = (*env)->NewByteArray(env, (jsize)page.n)))
    goto done;
  (*env)->SetByteArrayRegion(env, bytes, 0, (jsize)page.n, (const jbyte *)page.p);
  (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out),
      "write", "([BII)V"), bytes, 0, (jint)page.n);
  if (!(*env)->ExceptionCheck(env))
    ret = 0;
done:
  free(q); free(path); free(cookies); free(body);
  free(r.rows.p); free(r.report); free(r.userid); free(page.p);
  return ret;
}
