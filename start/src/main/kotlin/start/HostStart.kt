// The start: plays the host's part and no more. It reads the plug-in descriptor, creates each registered class
// through its own constructor and calls its entry point, printing what each returned or threw.
package start

import kotlinx.coroutines.runBlocking
import org.w3c.dom.Element
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The host's open project, handed to project services and startup activities. */
private val project: Any? by lazy {
  val type = try { Class.forName("com.intellij.openapi.project.Project") } catch (e: ClassNotFoundException) { null }
  if (type == null || !type.isInterface) null
  else Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
    when (method.name) {
      "getName" -> "start"
      "isDisposed" -> false
      "toString" -> "Project(start)"
      "hashCode" -> System.identityHashCode(proxy)
      "equals" -> proxy === args?.get(0)
      else -> defaultValue(method.returnType)
    }
  }
}

private fun defaultValue(type: Class<*>): Any? = when (type) {
  java.lang.Boolean.TYPE -> false
  Integer.TYPE -> 0
  java.lang.Long.TYPE -> 0L
  else -> null
}

fun main(args: Array<String>) {
  val descriptor = Thread.currentThread().contextClassLoader.getResourceAsStream("META-INF/plugin.xml")
    ?: error("META-INF/plugin.xml is not on the class path")
  val root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(descriptor).documentElement
  val registered = root.getElementsByTagName("*").let { nodes -> (0 until nodes.length).map { nodes.item(it) as Element } }
    .mapNotNull { e ->
      val name = listOf("implementation", "serviceImplementation", "class").map { e.getAttribute(it) }.firstOrNull { it.isNotEmpty() }
      name?.let { e.tagName to it }
    }
  println("${registered.size} classes registered in META-INF/plugin.xml")
  for ((kind, className) in registered) {
    val result = try {
      run(kind, className, args.toList())
    }
    catch (e: Throwable) {
      val cause = (e as? InvocationTargetException)?.targetException ?: e
      "threw $cause" + (cause.cause?.let { " (cause: $it)" } ?: "")
    }
    println("$kind $className: $result")
  }
}

private fun run(kind: String, className: String, args: List<String>): String {
  val instance = create(Class.forName(className))
  val entry: List<Pair<String, Array<Any?>>> = when (kind) {
    "appStarter" -> listOf("premain" to arrayOf(args), "start" to arrayOf(args), "main" to arrayOf(args))
    "postStartupActivity", "backgroundPostStartupActivity" -> listOf("execute" to arrayOf(project), "runActivity" to arrayOf(project))
    else -> emptyList()
  }
  val results = entry.mapNotNull { (name, callArgs) -> call(instance, name, callArgs)?.let { "$name returned ${it.first}" } }
  return if (results.isEmpty()) "created $instance" else results.joinToString("; ")
}

/** The scope the host hands to services that take one; it ends when the start ends. */
private val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob())

/**
 * A registered class is made by its own constructor: a Kotlin object, or the shortest constructor whose parameters
 * the host hands in (the open project, a coroutine scope).
 */
private fun create(type: Class<*>): Any {
  type.declaredFields.firstOrNull { it.name == "INSTANCE" && it.type == type }?.let { return it.get(null) }
  val handedIn = listOfNotNull(project, scope)
  val constructors = type.declaredConstructors.sortedBy { it.parameterCount }
  val constructor = constructors.firstOrNull { c -> c.parameterTypes.all { p -> handedIn.any { p.isInstance(it) } } }
    ?: error("no constructor the host can call: it takes ${constructors.map { c -> c.parameterTypes.map { it.simpleName } }}")
  constructor.isAccessible = true
  return constructor.newInstance(*constructor.parameterTypes.map { p -> handedIn.first { p.isInstance(it) } }.toTypedArray())
}

/** Calls [name] with [args] when the instance has it, as a plain or a suspending method; null when it has none. */
private fun call(instance: Any, name: String, args: Array<Any?>): Pair<Any?, Unit>? {
  val methods = generateSequence<Class<*>>(instance.javaClass) { it.superclass }.flatMap { it.declaredMethods.asSequence() }
  val plain = methods.firstOrNull { it.name == name && it.parameterCount == args.size && fits(it, args, 0) }
  val suspending = methods.firstOrNull {
    it.name == name && it.parameterCount == args.size + 1 && it.parameterTypes.last().name == "kotlin.coroutines.Continuation" && fits(it, args, 1)
  }
  val method = plain ?: suspending ?: return null
  method.isAccessible = true
  if (plain != null) return method.invoke(instance, *args) to Unit
  return runBlocking {
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> method.invoke(instance, *args, continuation) }
  } to Unit
}

private fun fits(method: Method, args: Array<Any?>, extra: Int): Boolean =
  method.parameterTypes.dropLast(extra).zip(args).all { (type, arg) -> arg == null || type.isInstance(arg) }
