/*
 * dddjni - the native half of the elmeria messaging layer.
 *
 * It keeps the state of every elmeria.VWRC (the error context) and of every
 * elmeria.VWResolveMessage (a message resolver) in a native record. The Java object holds the
 * record's handle in its int field "peer": an index, plus one, into a table of records, since a
 * 64-bit pointer does not fit an int. One lock guards the tables and the records, as contexts are
 * made on several threads and freed on the finalizer thread. A handle of 0, or one already freed,
 * finds no record: setters then do nothing and getters answer 0, false or "".
 *
 * It also resolves message texts from the catalog below and looks up TCP service ports for
 * elmeria.VWService. Strings are kept in the JVM's modified UTF-8, so they come back unchanged.
 */

#include <jni.h>
#include <netdb.h>
#include <arpa/inet.h>
#include <pthread.h>
#include <stddef.h>
#include <stdlib.h>
#include <string.h>

#include "elmeria_VWRC.h"
#include "elmeria_VWResolveMessage.h"
#include "elmeria_VWService.h"

/* The VW message carries this many tokens on the wire */
#define VW_TOKENS 10

/* Domain type of a sockets error, VWRC.DMNTYPE_SOCKETS */
#define DMNTYPE_SOCKETS 5

/* The code of a TCP service that the services database does not hold */
#define RC_SERVICE_NOT_FOUND 6111

/*
 * The message catalog: each code that the library sets, with its text. %1 .. %9 stand for the
 * VW message tokens of the context.
 */
static const struct
{
	int code;
	const char *text;
} catalog[] =
{
	{ 3142, "The end of the list was reached." },
	{ 6105, "The host %1 could not be resolved, so no connection to port %2 was made." },
	{ 6107, "No connection could be accepted on the message queue." },
	{ 6108, "The %1-byte length of an incoming message could not be read." },
	{ 6109, "The incoming message of %1 bytes could not be read." },
	{ 6110, "%3 bytes could not be written to the queue on host %1, port %2." },
	{ RC_SERVICE_NOT_FOUND, "The TCP service %1 is not defined in the services database." },
	{ 6200, "A socket I/O error occurred." },
};

/* The fixed names of the domain types past DMNTYPE_SOCKETS, from DMNTYPE_OS400 on */
static const char *const otherDomains[] = { "OS/400", "AIX", "OS/2", "MVS" };

/* The public static fields of VWRC that name domain types 0 .. DMNTYPE_SOCKETS */
static const char *const domainFields[] =
{
	"STR_WIN32", "STR_ODBC", "STR_DDD_INTERNAL", "STR_RT_INTERNAL", "STR_BT_INTERNAL",
	"STR_SOCKETS"
};

/* The record of a VWRC; a NULL string stands for "" */
typedef struct
{
	jint code;
	jint secondaryCode;
	jboolean isWarning;
	jint domainType;
	char *methodName;
	char *executableName;
	char *systemMessage;
	char *hostName;
	char *comment;
	char *sqlState;
	char *tokens[VW_TOKENS];
} Context;

/* The record of a VWResolveMessage */
typedef struct
{
	char *name;
} Resolver;

/* A table of records, addressed by handle */
typedef struct
{
	void **records;
	int size;
	int capacity;
	int *freed;
	int nFreed;
} Table;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Table contexts;
static Table resolvers;

/* ------------------------------------------------------------------------------------------ */
/* Handle tables; the lock is held by the caller                                                */
/* ------------------------------------------------------------------------------------------ */

static int tableAdd(Table *table, void *record)
{
	int index;

	if (table->nFreed > 0)
		index = table->freed[--table->nFreed];
	else
	{
		if (table->size == table->capacity)
		{
			int capacity = table->capacity == 0 ? 64 : table->capacity * 2;
			void **records = realloc(table->records, capacity * sizeof *records);
			int *freed;

			if (records == NULL)
				return 0;
			table->records = records;
			freed = realloc(table->freed, capacity * sizeof *freed);
			if (freed == NULL)
				return 0;
			table->freed = freed;
			table->capacity = capacity;
		}
		index = table->size++;
	}
	table->records[index] = record;
	return index + 1;
}

static void *tableGet(Table *table, jint handle)
{
	if (handle < 1 || handle > table->size)
		return NULL;
	return table->records[handle - 1];
}

static void *tableRemove(Table *table, jint handle)
{
	void *record = tableGet(table, handle);

	if (record != NULL)
	{
		table->records[handle - 1] = NULL;
		table->freed[table->nFreed++] = handle - 1;
	}
	return record;
}

/* ------------------------------------------------------------------------------------------ */
/* Helpers                                                                                      */
/* ------------------------------------------------------------------------------------------ */

static const char *text(const char *s)
{
	return s == NULL ? "" : s;
}

static char *copyText(const char *s)
{
	return strdup(text(s));
}

/* A malloc'd copy of a Java string, "" for null; NULL with an exception pending on failure */
static char *copyString(JNIEnv *env, jstring value)
{
	const char *chars;
	char *copy;

	if (value == NULL)
		chars = "";
	else if ((chars = (*env)->GetStringUTFChars(env, value, NULL)) == NULL)
		return NULL;
	copy = strdup(chars);
	if (value != NULL)
		(*env)->ReleaseStringUTFChars(env, value, chars);
	if (copy == NULL)
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "dddjni");
	return copy;
}

/* A new Java string from a malloc'd text, which is freed */
static jstring takeString(JNIEnv *env, char *s)
{
	jstring result;

	if (s == NULL)
	{
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "dddjni");
		return NULL;
	}
	result = (*env)->NewStringUTF(env, s);
	free(s);
	return result;
}

/* The int field "peer" of a class */
static jfieldID peerField(JNIEnv *env, const char *className, jfieldID *cache)
{
	if (*cache == NULL)
	{
		jclass cls = (*env)->FindClass(env, className);

		if (cls != NULL)
			*cache = (*env)->GetFieldID(env, cls, "peer", "I");
	}
	return *cache;
}

static jfieldID contextPeer(JNIEnv *env)
{
	static jfieldID id = NULL;
	return peerField(env, "elmeria/VWRC", &id);
}

static jfieldID resolverPeer(JNIEnv *env)
{
	static jfieldID id = NULL;
	return peerField(env, "elmeria/VWResolveMessage", &id);
}

/* The record of a VWRC, or NULL; the lock is held by the caller */
static Context *contextOf(JNIEnv *env, jobject object)
{
	jfieldID peer = contextPeer(env);

	if (object == NULL || peer == NULL)
		return NULL;
	return tableGet(&contexts, (*env)->GetIntField(env, object, peer));
}

static Resolver *resolverOf(JNIEnv *env, jobject object)
{
	jfieldID peer = resolverPeer(env);

	if (object == NULL || peer == NULL)
		return NULL;
	return tableGet(&resolvers, (*env)->GetIntField(env, object, peer));
}

static void clearContext(Context *context)
{
	int i;

	free(context->methodName);
	free(context->executableName);
	free(context->systemMessage);
	free(context->hostName);
	free(context->comment);
	free(context->sqlState);
	for (i = 0; i < VW_TOKENS; i++)
		free(context->tokens[i]);
	memset(context, 0, sizeof *context);
}

/* Keep a new record and store its handle in the object's peer field */
static void addRecord(JNIEnv *env, jobject self, Table *table, jfieldID peer, void *record)
{
	int handle = 0;

	if (peer == NULL)
	{
		free(record);
		return;
	}
	if (record != NULL)
	{
		pthread_mutex_lock(&lock);
		handle = tableAdd(table, record);
		pthread_mutex_unlock(&lock);
	}
	if (handle == 0)
	{
		free(record);
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "dddjni");
		return;
	}
	(*env)->SetIntField(env, self, peer, handle);
}

/* Take a record out of its table and clear the peer field; NULL when there was none */
static void *removeRecord(JNIEnv *env, jobject self, Table *table, jfieldID peer)
{
	void *record = NULL;

	if (peer == NULL)
		return NULL;
	pthread_mutex_lock(&lock);
	record = tableRemove(table, (*env)->GetIntField(env, self, peer));
	(*env)->SetIntField(env, self, peer, 0);
	pthread_mutex_unlock(&lock);
	return record;
}

/* A growing text */
typedef struct
{
	char *data;
	size_t length;
	size_t capacity;
	int failed;
} Buffer;

static void append(Buffer *buffer, const char *s, size_t n)
{
	if (buffer->failed)
		return;
	if (buffer->length + n + 1 > buffer->capacity)
	{
		size_t capacity = (buffer->length + n + 1) * 2;
		char *data = realloc(buffer->data, capacity);

		if (data == NULL)
		{
			buffer->failed = 1;
			return;
		}
		buffer->data = data;
		buffer->capacity = capacity;
	}
	memcpy(buffer->data + buffer->length, s, n);
	buffer->length += n;
	buffer->data[buffer->length] = '\0';
}

static void appendText(Buffer *buffer, const char *s)
{
	append(buffer, s, strlen(s));
}

/* The finished text, malloc'd; NULL when memory ran out */
static char *finish(Buffer *buffer)
{
	if (buffer->failed)
	{
		free(buffer->data);
		return NULL;
	}
	if (buffer->data == NULL)
		return strdup("");
	return buffer->data;
}

static const char *catalogText(jint code)
{
	size_t i;

	for (i = 0; i < sizeof catalog / sizeof catalog[0]; i++)
		if (catalog[i].code == code)
			return catalog[i].text;
	return NULL;
}

/*
 * The catalog text of a context's code with its tokens put in, preceded by prefix and ": " when
 * the prefix is not empty; "" for code 0 or a code not in the catalog. The lock is held.
 */
static char *resolveMessage(Context *context, const char *prefix)
{
	Buffer buffer = { NULL, 0, 0, 0 };
	const char *p = context == NULL || context->code == 0 ? NULL : catalogText(context->code);

	if (p == NULL)
		return strdup("");
	if (prefix != NULL && *prefix != '\0')
	{
		appendText(&buffer, prefix);
		appendText(&buffer, ": ");
	}
	for (; *p != '\0'; p++)
	{
		if (p[0] == '%' && p[1] >= '1' && p[1] <= '9')
		{
			appendText(&buffer, text(context->tokens[p[1] - '1']));
			p++;
		}
		else
			append(&buffer, p, 1);
	}
	return finish(&buffer);
}

/* ------------------------------------------------------------------------------------------ */
/* elmeria.VWRC                                                                                 */
/* ------------------------------------------------------------------------------------------ */

JNIEXPORT void JNICALL Java_elmeria_VWRC_peerInitialize(JNIEnv *env, jobject self)
{
	addRecord(env, self, &contexts, contextPeer(env), calloc(1, sizeof(Context)));
}

JNIEXPORT void JNICALL Java_elmeria_VWRC_peerFinalize(JNIEnv *env, jobject self)
{
	Context *context = removeRecord(env, self, &contexts, contextPeer(env));

	if (context != NULL)
	{
		clearContext(context);
		free(context);
	}
}

JNIEXPORT void JNICALL Java_elmeria_VWRC_reset(JNIEnv *env, jobject self)
{
	Context *context;

	pthread_mutex_lock(&lock);
	if ((context = contextOf(env, self)) != NULL)
		clearContext(context);
	pthread_mutex_unlock(&lock);
}

/* A copy of a string field of a context, "" when there is no record; NULL when memory ran out */
static char *copyField(JNIEnv *env, jobject self, size_t offset)
{
	Context *context;
	char *copy;

	pthread_mutex_lock(&lock);
	context = contextOf(env, self);
	copy = copyText(context == NULL ? NULL : *(char **) ((char *) context + offset));
	pthread_mutex_unlock(&lock);
	return copy;
}

/* The SQL state of a context, copied; NULL with an exception pending on failure */
static char *sqlStateOf(JNIEnv *env, jobject self)
{
	char *state = copyField(env, self, offsetof(Context, sqlState));

	if (state == NULL)
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "dddjni");
	return state;
}

/* 40001: the transaction was rolled back after a deadlock or timeout */
JNIEXPORT jboolean JNICALL Java_elmeria_VWRC_isRetryableImmediate(JNIEnv *env, jobject self)
{
	char *state = sqlStateOf(env, self);
	jboolean retry = state != NULL && strcmp(state, "40001") == 0;

	free(state);
	return retry;
}

/* Class 08 (connection exception) or 57 (resource not available) */
JNIEXPORT jboolean JNICALL Java_elmeria_VWRC_isRetryableWithDelay(JNIEnv *env, jobject self)
{
	char *state = sqlStateOf(env, self);
	jboolean retry = state != NULL
		&& (strncmp(state, "08", 2) == 0 || strncmp(state, "57", 2) == 0);

	free(state);
	return retry;
}

static void setInt(JNIEnv *env, jobject self, size_t offset, jint value)
{
	Context *context;

	pthread_mutex_lock(&lock);
	if ((context = contextOf(env, self)) != NULL)
		*(jint *) ((char *) context + offset) = value;
	pthread_mutex_unlock(&lock);
}

static jint getInt(JNIEnv *env, jobject self, size_t offset)
{
	Context *context;
	jint value = 0;

	pthread_mutex_lock(&lock);
	if ((context = contextOf(env, self)) != NULL)
		value = *(jint *) ((char *) context + offset);
	pthread_mutex_unlock(&lock);
	return value;
}

static void setString(JNIEnv *env, jobject self, size_t offset, jstring value)
{
	char *copy = copyString(env, value);
	Context *context;

	if (copy == NULL)
		return;
	pthread_mutex_lock(&lock);
	if ((context = contextOf(env, self)) != NULL)
	{
		char **field = (char **) ((char *) context + offset);

		free(*field);
		*field = copy;
		copy = NULL;
	}
	pthread_mutex_unlock(&lock);
	free(copy);
}

static jstring getString(JNIEnv *env, jobject self, size_t offset)
{
	return takeString(env, copyField(env, self, offset));
}

JNIEXPORT void JNICALL Java_elmeria_VWRC_setCode(JNIEnv *env, jobject self, jint code)
{
	setInt(env, self, offsetof(Context, code), code);
}

JNIEXPORT void JNICALL Java_elmeria_VWRC_setSecondaryCode(JNIEnv *env, jobject self, jint code)
{
	setInt(env, self, offsetof(Context, secondaryCode), code);
}

JNIEXPORT void JNICALL Java_elmeria_VWRC_setIsWarning(JNIEnv *env, jobject self,
	jboolean isWarning)
{
	Context *context;

	pthread_mutex_lock(&lock);
	if ((context = contextOf(env, self)) != NULL)
		context->isWarning = isWarning ? JNI_TRUE : JNI_FALSE;
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_elmeria_VWRC_setDomainType(JNIEnv *env, jobject self, jint type)
{
	setInt(env, self, offsetof(Context, domainType), type);
}

JNIEXPORT void JNICALL Java_elmeria_VWRC_setMethodName(JNIEnv *env, jobject self, jstring name)
{
	setString(env, self, offsetof(Context, methodName), name);
}

JNIEXPORT void JNICALL Java_elmeria_VWRC_setExecutableName(JNIEnv *env, jobject self,
	jstring name)
{
	setString(env, self, offsetof(Context, executableName), name);
}

JNIEXPORT void JNICALL Java_elmeria_VWRC_setSystemMessage(JNIEnv *env, jobject self,
	jstring msg)
{
	setString(env, self, offsetof(Context, systemMessage), msg);
}

JNIEXPORT void JNICALL Java_elmeria_VWRC_setHostName(JNIEnv *env, jobject self, jstring msg)
{
	setString(env, self, offsetof(Context, hostName), msg);
}

JNIEXPORT void JNICALL Java_elmeria_VWRC_setSQLState(JNIEnv *env, jobject self, jstring str)
{
	setString(env, self, offsetof(Context, sqlState), str);
}

/* Keeps the text of the first VW_TOKENS elements; the tokens after them become "" */
JNIEXPORT void JNICALL Java_elmeria_VWRC_setVWMessage(JNIEnv *env, jobject self,
	jobject values)
{
	char *tokens[VW_TOKENS] = { NULL };
	Context *context;
	jint count = 0;
	jint i;

	if (values != NULL)
	{
		jclass vector = (*env)->FindClass(env, "java/util/Vector");
		jclass object = (*env)->FindClass(env, "java/lang/Object");
		jmethodID size, elementAt, toString;

		if (vector == NULL || object == NULL)
			return;
		size = (*env)->GetMethodID(env, vector, "size", "()I");
		elementAt = (*env)->GetMethodID(env, vector, "elementAt", "(I)Ljava/lang/Object;");
		toString = (*env)->GetMethodID(env, object, "toString", "()Ljava/lang/String;");
		if (size == NULL || elementAt == NULL || toString == NULL)
			return;
		count = (*env)->CallIntMethod(env, values, size);
		if ((*env)->ExceptionCheck(env))
			return;
		if (count > VW_TOKENS)
			count = VW_TOKENS;
		for (i = 0; i < count; i++)
		{
			jobject element = (*env)->CallObjectMethod(env, values, elementAt, i);
			jstring value = NULL;

			if (!(*env)->ExceptionCheck(env) && element != NULL)
				value = (*env)->CallObjectMethod(env, element, toString);
			if ((*env)->ExceptionCheck(env) || (tokens[i] = copyString(env, value)) == NULL)
			{
				while (i > 0)
					free(tokens[--i]);
				return;
			}
			(*env)->DeleteLocalRef(env, element);
			(*env)->DeleteLocalRef(env, value);
		}
	}

	pthread_mutex_lock(&lock);
	if ((context = contextOf(env, self)) != NULL)
	{
		for (i = 0; i < VW_TOKENS; i++)
		{
			free(context->tokens[i]);
			context->tokens[i] = tokens[i];
			tokens[i] = NULL;
		}
	}
	pthread_mutex_unlock(&lock);
	for (i = 0; i < VW_TOKENS; i++)
		free(tokens[i]);
}

/* Appends the text to the comment */
JNIEXPORT jobject JNICALL Java_elmeria_VWRC_addComment(JNIEnv *env, jobject self, jstring msg)
{
	char *added = copyString(env, msg);
	Context *context;

	if (added == NULL)
		return NULL;
	pthread_mutex_lock(&lock);
	if ((context = contextOf(env, self)) != NULL)
	{
		Buffer buffer = { NULL, 0, 0, 0 };
		char *comment;

		appendText(&buffer, text(context->comment));
		appendText(&buffer, added);
		if ((comment = finish(&buffer)) != NULL)
		{
			free(context->comment);
			context->comment = comment;
		}
	}
	pthread_mutex_unlock(&lock);
	free(added);
	return self;
}

JNIEXPORT jint JNICALL Java_elmeria_VWRC_getCode(JNIEnv *env, jobject self)
{
	return getInt(env, self, offsetof(Context, code));
}

JNIEXPORT jint JNICALL Java_elmeria_VWRC_getSecondaryCode(JNIEnv *env, jobject self)
{
	return getInt(env, self, offsetof(Context, secondaryCode));
}

JNIEXPORT jboolean JNICALL Java_elmeria_VWRC_getIsWarning(JNIEnv *env, jobject self)
{
	Context *context;
	jboolean isWarning = JNI_FALSE;

	pthread_mutex_lock(&lock);
	if ((context = contextOf(env, self)) != NULL)
		isWarning = context->isWarning;
	pthread_mutex_unlock(&lock);
	return isWarning;
}

JNIEXPORT jint JNICALL Java_elmeria_VWRC_getDomainType(JNIEnv *env, jobject self)
{
	return getInt(env, self, offsetof(Context, domainType));
}

JNIEXPORT jstring JNICALL Java_elmeria_VWRC_getMethodName(JNIEnv *env, jobject self)
{
	return getString(env, self, offsetof(Context, methodName));
}

JNIEXPORT jstring JNICALL Java_elmeria_VWRC_getExecutableName(JNIEnv *env, jobject self)
{
	return getString(env, self, offsetof(Context, executableName));
}

JNIEXPORT jstring JNICALL Java_elmeria_VWRC_getSystemMessage(JNIEnv *env, jobject self)
{
	return getString(env, self, offsetof(Context, systemMessage));
}

JNIEXPORT jstring JNICALL Java_elmeria_VWRC_getComment(JNIEnv *env, jobject self)
{
	return getString(env, self, offsetof(Context, comment));
}

JNIEXPORT jstring JNICALL Java_elmeria_VWRC_getHostName(JNIEnv *env, jobject self)
{
	return getString(env, self, offsetof(Context, hostName));
}

JNIEXPORT jstring JNICALL Java_elmeria_VWRC_getSQLState(JNIEnv *env, jobject self)
{
	return getString(env, self, offsetof(Context, sqlState));
}

/* A new Vector of exactly VW_TOKENS Strings */
JNIEXPORT jobject JNICALL Java_elmeria_VWRC_getVWMessage(JNIEnv *env, jobject self)
{
	char *tokens[VW_TOKENS] = { NULL };
	jclass vector = (*env)->FindClass(env, "java/util/Vector");
	jmethodID init, addElement;
	jobject result = NULL;
	Context *context;
	int i, failed = 0;

	if (vector == NULL
		|| (init = (*env)->GetMethodID(env, vector, "<init>", "()V")) == NULL
		|| (addElement = (*env)->GetMethodID(env, vector, "addElement",
			"(Ljava/lang/Object;)V")) == NULL)
		return NULL;

	pthread_mutex_lock(&lock);
	context = contextOf(env, self);
	for (i = 0; i < VW_TOKENS; i++)
		failed |= (tokens[i] = copyText(context == NULL ? NULL : context->tokens[i])) == NULL;
	pthread_mutex_unlock(&lock);

	if (!failed)
		result = (*env)->NewObject(env, vector, init);
	for (i = 0; i < VW_TOKENS; i++)
	{
		if (result != NULL && !(*env)->ExceptionCheck(env))
		{
			jstring token = (*env)->NewStringUTF(env, tokens[i]);

			if (token != NULL)
				(*env)->CallVoidMethod(env, result, addElement, token);
			(*env)->DeleteLocalRef(env, token);
		}
		free(tokens[i]);
	}
	if (failed)
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "dddjni");
	return (*env)->ExceptionCheck(env) ? NULL : result;
}

/* The current value of the VWRC static field that names a domain type; NULL when it is null */
static jstring domainField(JNIEnv *env, jclass cls, int type)
{
	jfieldID field = (*env)->GetStaticFieldID(env, cls, domainFields[type],
		"Ljava/lang/String;");

	return field == NULL ? NULL : (*env)->GetStaticObjectField(env, cls, field);
}

JNIEXPORT jstring JNICALL Java_elmeria_VWRC_domainTypeToString(JNIEnv *env, jclass cls,
	jint type)
{
	jstring name = NULL;

	if (type >= 0 && type <= DMNTYPE_SOCKETS)
		name = domainField(env, cls, type);
	else if (type > DMNTYPE_SOCKETS && type <= DMNTYPE_SOCKETS + 4)
		return (*env)->NewStringUTF(env, otherDomains[type - DMNTYPE_SOCKETS - 1]);
	if ((*env)->ExceptionCheck(env))
		return NULL;
	return name != NULL ? name : (*env)->NewStringUTF(env, "");
}

/* The domain type that a text names; -1 for none */
JNIEXPORT jint JNICALL Java_elmeria_VWRC_domainTypeFromString(JNIEnv *env, jclass cls,
	jstring text)
{
	char *wanted = text == NULL ? NULL : copyString(env, text);
	jint type = -1;
	int i;

	if (wanted == NULL)
		return -1;
	for (i = 0; i <= DMNTYPE_SOCKETS && type < 0; i++)
	{
		jstring name = domainField(env, cls, i);
		char *current;

		if (name == NULL)
			continue;
		if ((current = copyString(env, name)) == NULL)
			break;
		if (strcmp(current, wanted) == 0)
			type = i;
		free(current);
		(*env)->DeleteLocalRef(env, name);
	}
	for (i = 0; i < 4 && type < 0; i++)
		if (strcmp(otherDomains[i], wanted) == 0)
			type = DMNTYPE_SOCKETS + 1 + i;
	free(wanted);
	return type;
}

/* ------------------------------------------------------------------------------------------ */
/* elmeria.VWService                                                                            */
/* ------------------------------------------------------------------------------------------ */

/*
 * Looks the name up as a TCP service. Found: port[0] gets the port and the new VWRC has code 0.
 * Not found: the VWRC has code RC_SERVICE_NOT_FOUND, the sockets domain and the name as its
 * first token.
 */
JNIEXPORT jobject JNICALL Java_elmeria_VWService_getPortByName(JNIEnv *env, jclass cls,
	jstring name, jintArray port)
{
	jclass vwrc = (*env)->FindClass(env, "elmeria/VWRC");
	jmethodID init;
	jobject rc;
	char *service;
	struct servent entry, *found = NULL;
	char buffer[4096];
	Context *context;

	if (vwrc == NULL || (init = (*env)->GetMethodID(env, vwrc, "<init>", "()V")) == NULL)
		return NULL;
	if ((rc = (*env)->NewObject(env, vwrc, init)) == NULL)
		return NULL;
	if ((service = copyString(env, name)) == NULL)
		return NULL;

	if (name != NULL)
		getservbyname_r(service, "tcp", &entry, buffer, sizeof buffer, &found);
	if (found != NULL)
	{
		jint value = ntohs((unsigned short) found->s_port);

		free(service);
		if (port != NULL && (*env)->GetArrayLength(env, port) > 0)
			(*env)->SetIntArrayRegion(env, port, 0, 1, &value);
		return rc;
	}

	pthread_mutex_lock(&lock);
	if ((context = contextOf(env, rc)) != NULL)
	{
		context->code = RC_SERVICE_NOT_FOUND;
		context->domainType = DMNTYPE_SOCKETS;
		free(context->tokens[0]);
		context->tokens[0] = service;
		service = NULL;
	}
	pthread_mutex_unlock(&lock);
	free(service);
	return rc;
}

/* ------------------------------------------------------------------------------------------ */
/* elmeria.VWResolveMessage                                                                     */
/* ------------------------------------------------------------------------------------------ */

static void initResolver(JNIEnv *env, jobject self, jstring name)
{
	Resolver *resolver = calloc(1, sizeof(Resolver));

	if (resolver != NULL && (resolver->name = copyString(env, name)) == NULL)
	{
		free(resolver);
		return;
	}
	addRecord(env, self, &resolvers, resolverPeer(env), resolver);
}

JNIEXPORT void JNICALL Java_elmeria_VWResolveMessage_peerInitialize__(JNIEnv *env,
	jobject self)
{
	initResolver(env, self, NULL);
}

JNIEXPORT void JNICALL Java_elmeria_VWResolveMessage_peerInitialize__Ljava_lang_String_2(
	JNIEnv *env, jobject self, jstring name)
{
	initResolver(env, self, name);
}

JNIEXPORT void JNICALL Java_elmeria_VWResolveMessage_peerFinalize(JNIEnv *env, jobject self)
{
	Resolver *resolver = removeRecord(env, self, &resolvers, resolverPeer(env));

	if (resolver != NULL)
	{
		free(resolver->name);
		free(resolver);
	}
}

/* The system message, followed by " SQLSTATE=" and the SQL state when that is set */
JNIEXPORT jstring JNICALL Java_elmeria_VWResolveMessage_ResolveSystemMessage(JNIEnv *env,
	jobject self, jobject object)
{
	Buffer buffer = { NULL, 0, 0, 0 };
	Context *context;

	pthread_mutex_lock(&lock);
	context = contextOf(env, object);
	if (context != NULL && *text(context->systemMessage) != '\0')
	{
		appendText(&buffer, context->systemMessage);
		if (*text(context->sqlState) != '\0')
		{
			appendText(&buffer, " SQLSTATE=");
			appendText(&buffer, context->sqlState);
		}
	}
	pthread_mutex_unlock(&lock);
	return takeString(env, finish(&buffer));
}

/* The catalog text of the context's code, preceded by the resolving name when there is one */
JNIEXPORT jstring JNICALL Java_elmeria_VWResolveMessage_ResolveVWMessage(JNIEnv *env,
	jobject self, jobject object)
{
	Resolver *resolver;
	char *message;

	pthread_mutex_lock(&lock);
	resolver = resolverOf(env, self);
	message = resolveMessage(contextOf(env, object), resolver == NULL ? NULL : resolver->name);
	pthread_mutex_unlock(&lock);
	return takeString(env, message);
}

/*
 * The same text, preceded by resolveName. The handle would pick the server whose catalog to use;
 * there is one catalog here.
 */
JNIEXPORT jstring JNICALL Java_elmeria_VWResolveMessage_ResolveVWMessage2(JNIEnv *env,
	jobject self, jobject object, jstring resolveName, jlong conHandle)
{
	char *prefix = copyString(env, resolveName);
	char *message;

	if (prefix == NULL)
		return NULL;
	pthread_mutex_lock(&lock);
	message = resolveMessage(contextOf(env, object), prefix);
	pthread_mutex_unlock(&lock);
	free(prefix);
	return takeString(env, message);
}

/* The catalog text of an event as it stands */
JNIEXPORT jstring JNICALL Java_elmeria_VWResolveMessage_ResolveEvent(JNIEnv *env, jobject self,
	jint id)
{
	return (*env)->NewStringUTF(env, text(catalogText(id)));
}
