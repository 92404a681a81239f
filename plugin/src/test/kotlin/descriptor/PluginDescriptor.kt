package descriptor

import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

/** The plug-in descriptor `META-INF/plugin.xml`, read as the host reads it: its services and extensions. */
object PluginDescriptor {
  private val elements: List<Element> = javaClass.classLoader.getResourceAsStream("META-INF/plugin.xml")!!.use { input ->
    val nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input).getElementsByTagName("*")
    (0 until nodes.length).map { nodes.item(it) as Element }
  }

  /** The class registered under [tag] (`applicationService`, `projectService`) for [type], or null. */
  fun service(tag: String, type: Class<*>, perClient: Boolean = false): Class<*>? = elements.firstOrNull {
    it.tagName == tag && it.getAttribute("serviceInterface").ifEmpty { it.getAttribute("serviceImplementation") } == type.name &&
    it.getAttribute("client").isNotEmpty() == perClient
  }?.let { Class.forName(it.getAttribute("serviceImplementation")) }

  /** The extensions registered on the `com.intellij` extension point [name], made as the host makes them: each is checked against the point's declared interface. */
  fun extensions(name: String): List<Any> {
    val point = elements.single { it.tagName == "extensionPoint" && it.getAttribute("qualifiedName") == "com.intellij.$name" }
    val type = Class.forName(point.getAttribute("interface"))
    return elements.filter { it.tagName == name }.map { type.cast(Class.forName(it.getAttribute("implementation")).getDeclaredConstructor().newInstance()) }
  }
}
