/*
 * Converts a custom XML document into a standalone HTML page with collapsible sections. A caller
 * first passes the XML to getResourceCollection. It parses the XML, keeps the root element on the
 * shared instance and collects the ResourceCollection entries into a key-to-text map. getHtmlByXML
 * then takes a map of resolved resource paths, rewrites the parsed tree in place through
 * getHtmlStr and writes the result to a file. getHtmlStr first restructures the tree while it
 * still carries XML names, through heading grouping and wrapper insertion. It then renames
 * elements and attributes through keyMap, appends style, script and meta elements to head, and
 * unescapes the serialized text. Because root, mapLink, linkList and hasH4 live on one instance,
 * conversions must run one after another, and each needs a fresh parse.
 */
package com.dorritro.diag.topscan.utils.xml

import android.util.Log

import java.io.File
import java.io.FileWriter
import java.io.InputStream
import java.util.UUID

import org.dom4j.Document
import org.dom4j.DocumentException
import org.dom4j.DocumentHelper
import org.dom4j.Element
import org.dom4j.io.SAXReader

/**
 * Only one instance exists, reached through getInstance; the holder object creates it on first
 * access. All parsing state below belongs to this instance, so every caller shares it.
 */
class HtmlHelp private constructor() {
    val TAG = "HtmlHelp"
    object HtmlHelpHolder {
        val INSTANCE = HtmlHelp()
    }
    companion object{
        fun getInstance() = HtmlHelpHolder.INSTANCE
    }

    /**
     * Set by the heading-grouping pass when it finds a heading. getHtmlStr resets it before each
     * conversion and uses it to decide whether H3 headings are grouped in place of H4 headings.
     */
    var hasH4=false

    /**
     * Closing tags are written out for this and the other head strings because each one is parsed
     * as XML by DocumentHelper.parseText before being added to head. An unclosed HTML-style meta
     * tag would fail to parse.
     */
    val cssM =
        "<meta name=\"viewport\" content=\"width=device-width, minimum-scale=0.5, initial-scale=1.0,maximum-scale=2.0,user-scalable=yes\"></meta>\n"
    /**
     * Declares UTF-8 for the page; getHtmlStr appends it to head after the style and script
     * elements.
     */
    val cssC =
        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"></meta>"
    /**
     * Loads the pure-g and pure-u-1 grid classes that keyMap and getSectionStr put on the wrappers
     * and sections. The integrity and crossorigin attributes make the browser verify the fetched
     * file.
     */
    val cssL =
        "<link rel=\"stylesheet\" href=\"https://cdn.jsdelivr.net/npm/purecss@3.0.0/build/pure-min.css\" integrity=\"sha384-X38yfunGUhNzHpBaEBsWLO+A0HDYOQi8ufWDkZ0k9e0eXz/tH3II7uKZ9msv++Ls\" crossorigin=\"anonymous\"></link>\n"
    /**
     * The section-wrapper class starts hidden and expand-button is the clickable header. The
     * title, padding, underline, top-wrapper and link-destination classes match classes that
     * keyMap adds, and sub and super serve VertAlign. Because the text is parsed as XML, it must
     * stay free of raw '<' and '&'. decodeString turns '&gt;' back into '>' so child selectors
     * such as '.pure-g > p' stay valid.
     */
    val style =
        "        <style>\n" +
                "           .section-wrapper\n" +
                "            {\n" +
                "                padding: 1rem;\n" +
                "                box-sizing: border-box;\n" +
                "            }\n" +
                "             .wrapper\n" +
                "            {\n" +
                "                overflow-x: auto;\n" +
                "                box-sizing: border-box;\n" +
                "                padding: 2px;\n" +
                "            }\n" +
                "            .wrapper table\n" +
                "            {\n" +
                "                white-space: nowrap;\n" +
                "            }\n" +
                "            .section-wrapper\n" +
                "            {\n" +
                "                display: none;\n" +
                "            }\n" +
                "            .expand-button\n" +
                "            {\n" +
                "                height: 4rem;\n" +
                "                display: flex;\n" +
                "                align-items: center;\n" +
                "                background-image: linear-gradient(#FFFFFF, #F2F8FD);\n" +
                "                padding-left: 1rem;\n" +
                "            }\n" +
                "            .hidden\n" +
                "            {\n" +
                "                display: none;\n" +
                "            }\n" +
                "            .title\n" +
                "            {\n" +
                "                 height: 6rem;\n" +
                "                 font-weight: bold;\n" +
                "                 text-align: center;\n" +
                "                 display: flex;\n" +
                "                 justify-content: center;\n" +
                "                 align-items: center;\n" +
                "                 font-size: 1.5rem;\n" +
                "            }\n" +
                "            .padding\n" +
                "            {\n" +
                "                padding: 1rem;\n" +
                "            }\n" +
                "            .pure-g > p[style*=\"font-weight:bold\"]\n" +
                "            {\n" +
                "                padding: 0 1rem;\n" +
                "                display: inline-block;\n" +
                "            }\n" +
                "           .top-wrapper\n" +
                "            {\n" +
                "                padding: 0 1rem;\n" +
                "                box-sizing: border-box;\n" +
                "            }\n" +
                "            .underline\n" +
                "            {\n" +
                "                text-decoration: underline;\n" +
                "                color: blue;\n" +
                "            }\n" +
                "            .link-destination\n" +
                "            {\n" +
                "            }\n" +
                "            body > :not(.container)\n" +
                "            {\n" +
                "               padding: 1rem;\n" +
                "            }\n" +
                "            body\n" +
                "            {\n" +
                "                font-family: Microsoft YaHei;\n" +
                "                background: white;\n" +
                "                color: black;\n" +
                "            }\n" +
                "            p\n" +
                "            {\n" +
                "                display: block;\n" +
                "            }\n" +
                "\n" +
                "            span\n" +
                "            {\n" +
                "                margin-left: 0px;\n" +
                "                margin-right: 0px;\n" +
                "            }\n" +
                "\n" +
                "            p.text-indent2\n" +
                "            {\n" +
                "                text-indent: 2em;\n" +
                "            }\n" +
                "\n" +
                "            p.text-indent4\n" +
                "            {\n" +
                "                text-indent: 4em;\n" +
                "            }\n" +
                "\n" +
                "            p.text-indent6\n" +
                "            {\n" +
                "                text-indent: 6em;\n" +
                "            }\n" +
                "\n" +
                "            p.text-indent8\n" +
                "            {\n" +
                "                text-indent: 8em;\n" +
                "            }\n" +
                "\n" +
                "            h1\n" +
                "            {\n" +
                "                font-weight: bold;\n" +
                "                text-align: center;\n" +
                "                padding-left: 0px;\n" +
                "                padding-top: 0px;\n" +
                "                padding-right: 0px;\n" +
                "                padding-bottom: 0px;\n" +
                "            }\n" +
                "\n" +
                "            h2\n" +
                "            {\n" +
                "                font-weight: bold;\n" +
                "                text-align: center;\n" +
                "                padding-left: 0px;\n" +
                "                padding-top: 0px;\n" +
                "                padding-right: 0px;\n" +
                "                padding-bottom: 0px;\n" +
                "                margin-left: 0px;\n" +
                "                margin-right: 0px;\n" +
                "            }\n" +
                "\n" +
                "            h3\n" +
                "            {\n" +
                "                font-weight: bold;\n" +
                "                padding-left: 0px;\n" +
                "                padding-top: 0px;\n" +
                "                padding-right: 0px;\n" +
                "                padding-bottom: 0px;\n" +
                "                margin-left: 0px;\n" +
                "                margin-right: 0px;\n" +
                "            }\n" +
                "\n" +
                "            h4\n" +
                "            {\n" +
                "                font-weight: bold;\n" +
                "                padding-left: 0px;\n" +
                "                padding-top: 0px;\n" +
                "                padding-right: 0px;\n" +
                "                padding-bottom: 0px;\n" +
                "                margin-left: 0px;\n" +
                "                margin-right: 0px;\n" +
                "            }\n" +
                "\n" +
                "            h5\n" +
                "            {\n" +
                "                font-weight: bold;\n" +
                "                padding-left: 0px;\n" +
                "                padding-top: 0px;\n" +
                "                padding-right: 0px;\n" +
                "                padding-bottom: 0px;\n" +
                "                margin-left: 0px;\n" +
                "                margin-right: 0px;\n" +
                "            }\n" +
                "\n" +
                "            h6\n" +
                "            {\n" +
                "                font-weight: bold;\n" +
                "                padding-left: 0px;\n" +
                "                padding-top: 0px;\n" +
                "                padding-right: 0px;\n" +
                "                padding-bottom: 0px;\n" +
                "                margin-left: 0px;\n" +
                "                margin-right: 0px;\n" +
                "            }\n" +
                "\n" +
                "            a\n" +
                "            {\n" +
                "                display: inline;\n" +
                "                color: blue;\n" +
                "                font-weight: bold;\n" +
                "                text-decoration: underline;\n" +
                "            }\n" +
                "\n" +
                "            table\n" +
                "            {\n" +
                "                border-collapse: collapse;\n" +
                "                border: 1px solid black;\n" +
                "            }\n" +
                "\n" +
                "            th, td\n" +
                "            {\n" +
                "                padding: 10px 10px 10px 10px;\n" +
                "                border: 1px solid black;\n" +
                "                border-collapse: collapse;\n" +
                "            }\n" +
                "\n" +
                "            td.Normal\n" +
                "            {\n" +
                "                border-top: black 0px solid;\n" +
                "                border-right: black 1px solid;\n" +
                "                border-bottom: black 1px solid;\n" +
                "                border-left: black 0px solid;\n" +
                "            }\n" +
                "            td.HideRightBorder\n" +
                "            {\n" +
                "                border-top: black 0px solid;\n" +
                "                border-right: black 0px solid;\n" +
                "                border-bottom: black 1px solid;\n" +
                "                border-left: black 0px solid;\n" +
                "            }\n" +
                "            td.HideBottomBorder\n" +
                "            {\n" +
                "                border-top: black 0px solid;\n" +
                "                border-right: black 1px solid;\n" +
                "                border-bottom: black 0px solid;\n" +
                "                border-left: black 0px solid;\n" +
                "            }\n" +
                "            td.HideBorder\n" +
                "            {\n" +
                "                border:none;\n" +
                "            }\n" +
                "\n" +
                "            table.Hide\n" +
                "            {\n" +
                "                border-collapse: collapse;\n" +
                "                border-style:hidden;\n" +
                "                border: 0px;\n" +
                "            }\n" +
                "\n" +
                "            table.Hide th, table.Hide td, table.Hide tr\n" +
                "            {\n" +
                "                text-align: left;\n" +
                "                vertical-align: top;\n" +
                "                padding: 0px 10px 10px 0px;\n" +
                "                border-style:none;\n" +
                "            }\n" +
                "\n" +
                "            table.Single\n" +
                "            {\n" +
                "                border-collapse: collapse;\n" +
                "                border: 1px solid black;\n" +
                "            }\n" +
                "\n" +
                "            table.Single th, table.Single td\n" +
                "            {\n" +
                "                padding: 10px 10px 10px 10px;\n" +
                "            }\n" +
                "\n" +
                "            table.Double\n" +
                "            {\n" +
                "                border-collapse: collapse;\n" +
                "                border: 2px solid black;\n" +
                "            }\n" +
                "\n" +
                "            table.Double th, table.Double td\n" +
                "            {\n" +
                "                padding: 10px 10px 10px 10px;\n" +
                "            }\n" +
                "            .super{\n" +
                "                vertical-align: text-top;\n" +
                "                 font-size: 12px;\n" +
                "                color: red;\n" +
                "            }\n" +
                "            .sub{\n" +
                "                vertical-align: text-bottom;\n" +
                "                 font-size: 12px;\n" +
                "                color: red;\n" +
                "            }\n" +
                "        </style>"
    /**
     * The script takes the id of an expand-button, goes to its parent, which is the section built
     * by getSectionStr, and flips the first .section-wrapper inside it. An empty or 'block' inline
     * display counts as shown. Because the wrapper starts with inline 'display: none', the first
     * click opens it. Like style, this text is parsed as XML, so it must avoid '<' and '&'.
     */
    val js: String =
        "<script>\n" +
                "            function expandDiv(uuid) {\n" +
                "                if (document.getElementById(uuid).parentElement.querySelector('.section-wrapper').style.display == \"\" ||\n" +
                "                    document.getElementById(uuid).parentElement.querySelector('.section-wrapper').style.display == \"block\"\n" +
                "                ) {\n" +
                "                    document.getElementById(uuid).parentElement.querySelector('.section-wrapper').style.display = 'none';\n" +
                "                } else {\n" +
                "                    document.getElementById(uuid).parentElement.querySelector('.section-wrapper').style.display = 'block';\n" +
                "                }\n" +
                "            }\n" +
                "        </script>"

    /**
     * Rename table used by replaceContent. Each entry pairs an XML element name with an HTML tag,
     * fixed attributes to add, and attribute mappings. Style mappings become parts of one inline
     * CSS string, and the other mappings are copied under a new attribute name. Lookup uses the
     * exact, case-sensitive name, and only the first matching entry applies. Elements with no
     * entry keep their name. The four Wrapper names come from the structural passes, not from the
     * input. ResourceCollection becomes a hidden div, so its entries stay in the page but are not
     * shown.
     */
    var keyMap = listOf(
        XMLMap("Root", "html", "", "", listOf(), listOf()),

        XMLMap("Head", "head", "", "", listOf(), listOf(XMLAttributeMap("lang", "lang", false))),

        XMLMap("Body", "body", "", "", listOf(), listOf(XMLAttributeMap("Type", "type", false))),

        XMLMap(
            "Section",
            "section",
            "xmlChildren.xmlChildren.xmlChildren.xmlValue",
            " class='pure-u-1'",
            listOf(AttData("class", "pure-u-1")),
            listOf()
        ),

        XMLMap("Id", "div", "", " class='padding'", listOf(AttData("class", "padding")), listOf()),

        XMLMap(
            "UpdateDate",
            "date",
            "",
            " class='padding'",
            listOf(AttData("class", "padding")),
            listOf()
        ),

        XMLMap("Title", "div", "", " class='title'", listOf(AttData("class", "title")), listOf()),

        XMLMap(
            "Paragraph",
            "p",
            "",
            "",
            listOf(),
            listOf(
                XMLAttributeMap("size", "font-size", true),
                XMLAttributeMap("Bold", "font-weight", true),
                XMLAttributeMap("color", "color", true),
                XMLAttributeMap("position", "width", true)
            )
        ),

        XMLMap("Txt", "span", "", "", listOf(), listOf()),

        XMLMap(
            "Table", "table", "", "", listOf(), listOf(
                XMLAttributeMap("ShowType", "class", false),
                XMLAttributeMap("position", "width", true)
            )
        ),

        XMLMap(
            "Col", "tr", "", "", listOf(), listOf(
                XMLAttributeMap("Colspan", "colspan", false),
                XMLAttributeMap("Rowspan", "rowspan", false)
            )
        ),

        XMLMap(
            "Row", "td", "", "", listOf(), listOf(
                XMLAttributeMap("Colspan", "colspan", false),
                XMLAttributeMap("Rowspan", "rowspan", false),
                XMLAttributeMap("class", "class", false)
            )
        ),

        XMLMap(
            "Hyperlinks",
            "a",
            "",
            "",
            listOf(),
            listOf(XMLAttributeMap("val", "href", false))
        ),

        XMLMap("PicSorce", "a", "", "", listOf(), listOf(XMLAttributeMap("val", "val", false))),

        XMLMap(
            "Underline",
            "span",
            "",
            " class='underline'",
            listOf(AttData("class", "underline")),
            listOf()
        ),

        XMLMap("LinkType", "a", "", "", listOf(), listOf()),

        XMLMap("LinkSorce", "a", "", "", listOf(), listOf(XMLAttributeMap("val", "val", false))),

        XMLMap(
            "a",
            "span",
            "",
            " class='link-destination'",
            listOf(AttData("class", "link-destination")),
            listOf(XMLAttributeMap("name", "id", false))
        ),

        XMLMap(
            "BodyWrapper", "div", "", " class='pure-g container'",
            listOf(AttData("class", "pure-g container")), listOf()
        ),

        XMLMap(
            "SectionWrapper",
            "div",
            "",
            " class='section-wrapper' style='display: none;'",
            listOf(
                AttData("class", "section-wrapper"),
                AttData("style", "display: none;")
            ), listOf()
        ),

        XMLMap("TableWrapper", "div", "", " class='wrapper'", listOf(AttData("class", "wrapper")), listOf()),
        XMLMap(
            "ResourceCollection",
            "div",
            "",
            " class='pure-g hidden'",
            listOf(AttData("class", "pure-g hidden")),
            listOf()
        ),

        XMLMap(
            "TopWrapper",
            "div",
            "",
            " class='top-wrapper'",
            listOf(AttData("class", "top-wrapper")),
            listOf()
        ),

        XMLMap("Image", "img", "", "", listOf(), listOf()),

        XMLMap("Bold", "span", "", "", listOf(AttData("class", "bold-text")), listOf()),
        XMLMap("VertAlign", "span", "", "", listOf(), listOf()),
    )

    //记录XML中的ResourceCollection
    var linkList: List<Element> = ArrayList()
    //txt-rtf图片超链接等路径
    var mapLink = HashMap<String, String>()
    //获取ResourceCollection内的所有资源
    @Throws(DocumentException::class)
    fun getResourceCollection(inputStream: InputStream): HashMap<String, String> {
        // Fills mapLink with one entry per ResourceCollection child, keyed by its val attribute
        // and holding its text; a later child with the same val overwrites an earlier one. The
        // method returns this same field. Clearing it also empties any map returned earlier, and
        // also empties a realMap that getHtmlByXML has stored here.
        mapLink.clear()
        // A parse failure throws DocumentException before root is reassigned, so the previously
        // parsed root stays in place.
        val document = SAXReader().read(inputStream) as Document
        root = document.rootElement
        // A missing ResourceCollection element, or a child without a val attribute, throws inside
        // this block. The error is logged, and the entries added up to that point are returned
        // with root already set.
        try {
            linkList = root!!.element("ResourceCollection").elements()
            linkList.forEach {
                mapLink[it.attribute("val").value] = it.text
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取ResourceCollection失败:" + e.message)
        }
        return mapLink
    }

    /**
     * Reads from a file but otherwise matches the stream overload and writes the same fields.
     * Whichever overload ran last decides what getHtmlByXML converts.
     */
    fun getResourceCollection(file: File): HashMap<String, String> {
        mapLink.clear()
        val document = SAXReader().read(file) as Document
        root = document.rootElement
        try {
            linkList = root!!.element("ResourceCollection").elements()
            linkList.forEach {
                mapLink[it.attribute("val").value] = it.text
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取ResourceCollection失败:" + e.message)
        }
        return mapLink
    }

    /**
     * Root of the most recently parsed document. getHtmlStr rewrites this tree in place, so
     * converting it a second time would run the passes over elements that are already renamed and
     * wrapped. Parse again before each conversion.
     */
    var root: Element? = null


    /**
     * 把XML 转换为Html
     * @param htmlFilePath html文件保存路径
     * @param realMap 资源路径存储字典
     * @return 返回 true表示成功
     */
    fun getHtmlByXML(htmlFilePath: String, realMap: HashMap<String, String>): Boolean {
        // This exception reaches the caller. Failures during the conversion itself are only logged
        // and reported as false.
        if (root == null) throw IllegalArgumentException("root 是空的，请先调用getResourceCollection()获取资源")

        var flag = false
        if (root != null) {
            try {
                // From here on, resource lookups use the caller's map: Image elements by their
                // text and Hyperlinks by their val attribute. The map stays in mapLink after this
                // call returns.
                mapLink = realMap
                val html = getHtmlStr(root!!)
                // An existing file at the path is overwritten. The finally block closes the writer
                // even when append or flush throws, and that exception still reaches the catch
                // below.
                val writer = FileWriter(File(htmlFilePath))
                try {
                    writer.append(html)
                    writer.flush()
                } finally {
                    writer.close()
                }
                // Only reached after the file is written and closed, so true means the HTML is on
                // disk.
                flag = true
            } catch (e: Exception) {
                Log.e(TAG, "转换失败：" + e.message)
            }
        }
        return flag
    }


    /**
     * The passes run in a fixed order. Heading grouping and wrapper insertion match XML names such
     * as Paragraph, Body and Table, so they must run before renaming. The head additions look up
     * the name head, which exists only after Head is renamed. A document without a Head child
     * therefore throws at that lookup. The tree is changed in place, and the returned string is
     * its serialized, unescaped form.
     */
    @Throws(DocumentException::class)
    fun getHtmlStr(rootElement: Element): String {
        // Grouping uses H4 headings first. H3 headings are grouped only when no H4 heading is
        // found anywhere, so a document with both gets sections only at H4 level.
        hasH4=false
        getChildElementsContentH4(rootElement)
        if(!hasH4){
            getChildElementsContentH3(rootElement)
        }
        addTopWrapper(rootElement)
        // Body is wrapped before tables. The Body pass does not look inside Body, and the Table
        // pass then walks through the new BodyWrapper to reach the tables.
        setTaleWrapper(rootElement, "Body", "BodyWrapper")
        setTaleWrapper(rootElement, "Table", "TableWrapper")
        // Root is renamed here because getChildElementsContent handles only descendants, not the
        // element it is given.
        replaceContent(rootElement)
        getChildElementsContent(rootElement)
        // The order of these appends sets their order inside head, after any content Head already
        // had: style, script, charset meta, viewport meta, then the stylesheet link.
        rootElement.element("head").apply {
            add(DocumentHelper.parseText(style).rootElement)
            add(DocumentHelper.parseText(js).rootElement)
            add(DocumentHelper.parseText(cssC).rootElement)
            add(DocumentHelper.parseText(cssM).rootElement)
            add(DocumentHelper.parseText(cssL).rootElement)
        }
        return decodeString(rootElement.asXML())
    }

    //把Body下非H4且未隐藏的段落包裹进TopWrapper
    private fun addTopWrapper(element: Element) {
        // Looks only at the direct children of the first Body. Heading grouping has already moved
        // every child from the first heading onward into sections, so this usually reaches only
        // paragraphs that come before the first heading. Each matching paragraph gets a copy of
        // itself as its only element child and is renamed TopWrapper, which yields a top-wrapper
        // div around an ordinary p. The outer element keeps its own attributes and any direct
        // text, because only element children are removed.
        val elements = element.elements("Body")
        if (elements.isEmpty()) return
        val bodyChildren = elements[0].elements()
        if (bodyChildren.isEmpty()) return
        for (e in bodyChildren) {
            if ("Paragraph" == e.name && e.attribute("size")?.value != "H4") {
                if (e.attribute("ShowType")?.value == "Hide") continue
                val string = e.asXML()
                e.elements().forEach { e.remove(it) }
                e.add(DocumentHelper.parseText(string).rootElement)
                e.name = "TopWrapper"
            }
        }
    }

    /**
     * Walks the tree depth-first and renames each child before visiting that child's own children.
     * replaceContent only renames elements and changes attributes; it never adds or removes
     * children, so the recursion reaches the whole tree.
     */
    private fun getChildElementsContent(element: Element) {
        //获取所有子元素
        val list = element.elements()
        //判断是否为空
        if (list.isEmpty()) return
        list.forEach {
            if (it != null) {
                //对这个元素进行处理
                replaceContent(it)
                //递归获取所有的子元素
                getChildElementsContent(it)
            }
        }
    }

    /**
     * Finds the first keyMap entry for this element's XML name, adds its fixed attributes, maps
     * the attributes and then handles the two special cases. The special cases test element.name,
     * so they must run before the rename at the end.
     */
    private fun replaceContent(element: Element) {
        keyMap.forEach {
            if (it.xmlName == element.name) {
                //添加额外需要添加的属性
                if (it.extraAttributeList.isNotEmpty()) {
                    it.extraAttributeList.forEach { att ->
                        element.addAttribute(att.name, att.value)
                    }
                }
                replaceAttribute(it, element)
                //设置src属性
                if ("Image" == element.name) {
                    // The Image text is a resource key. For example, text 'p1' with a map entry
                    // 'p1' to 'img/p1.png' gives src='img/p1.png'. The text is then cleared so
                    // that the key does not show in the page.
                    element.addAttribute("src", mapLink[element.text])
                    element.text = ""
                } else if ("VertAlign" == element.name) {
                    // Any Val value that contains 'sub' gives class sub, and every other value
                    // gives super, matching the .sub and .super styles. A missing Val attribute
                    // throws here.
                    var str = element.attributeValue("Val")
                    str = if (str.contains("sub")) "sub" else "super"
                    element.addAttribute("class", str)
                }
                // Returning stops at the first matching entry. The element's original XML
                // attributes remain next to the mapped ones.
                element.name = it.htmlName
                return
            }
        }
    }

    /**
     * Checks every attribute of the element against every mapping of the entry. Style mappings are
     * joined into one CSS string in attribute order and set once at the end, which replaces any
     * existing style attribute. The other mappings are added under their HTML name and overwrite
     * an attribute that already has that name. Original attributes are never removed.
     */
    private fun replaceAttribute(xmlMap: XMLMap, element: Element) {
        val list = element.attributes()
        var style = ""
        list.forEach { ar ->

            xmlMap.attributeMap.forEach {
                if (it.isStyle) {
                    if (ar.name == it.xmlAttributeName) {
                        if ("font-weight" == it.htmlAttributeName) {
                            // Only the exact string 'true' gives bold. Any other value, including
                            // 'True', gives normal.
                            style += "font-weight:${if (ar.value == "true") "bold" else "normal"};"
                        } else if ("font-size" == it.htmlAttributeName) {
                            // A size of 'H3' becomes 1.17rem, and every other size becomes 1rem.
                            style += "font-size:" + (if (ar.value == "H3") "1.17rem" else if (ar.value == "H3") "1rem" else "1rem") + ";"
                        } else if ("width" == it.htmlAttributeName) {
                            // The position value is read as a whole number of em and multiplied by
                            // ten to give a percentage, so '8em' becomes 8 and then width:80%. A
                            // value that is not an integer once 'em' is removed, such as '7.5em',
                            // throws NumberFormatException, which getHtmlByXML reports as a failed
                            // conversion.
                            style += "width:" + ar.value.replace("em", "").toInt() * 10 + "%;"
                        } else
                            style += "${it.htmlAttributeName}:${ar.value};"
                    }
                } else if (ar.name == it.xmlAttributeName) {
                    if ("Hyperlinks" == xmlMap.xmlName) {
                        // The Hyperlinks val is treated as a resource key. If the map holds a
                        // non-empty value for that key, the value becomes href. If the key is
                        // missing or maps to an empty string, the raw val is used unchanged.
                        if (mapLink[ar.value]?.isEmpty() != false) {
                            element.addAttribute(it.htmlAttributeName, ar.value)
                        } else {
                            element.addAttribute(it.htmlAttributeName, mapLink[ar.value])
                        }
                    } else {
                        element.addAttribute(it.htmlAttributeName, ar.value)
                    }
                }
            }

        }
        if (style.isNotEmpty()) {
            element.addAttribute("style", style)
        }
    }

    /**
     * Turns entity-escaped characters in the serialized document back into raw characters. '&amp;'
     * is replaced last, so text serialized as '&amp;lt;' ends as '&lt;' and not '<'. The
     * replacements cover the whole string, so escaped characters in paragraph text and attribute
     * values are also turned back, not only those in style and script.
     */
    private fun decodeString(tmp: String): String {
        var tmp = tmp
        tmp = tmp.replace("&lt;", "<")
        tmp = tmp.replace("&gt;", ">")
        tmp = tmp.replace("&apos;", "&apos;")
        tmp = tmp.replace("&quot;", "\"")
        tmp = tmp.replace("&amp;", "&")
        return tmp
    }

    //把H4标题及其后的内容包裹成可折叠的section
    private fun getChildElementsContentH4(element: Element) {
        //获取所有子元素
        val list = element.elements() ?: return
        //判断是否为空
        if (list.isEmpty()) return
        // Walks a copy of the child list. From the first H4 Paragraph onward, it serializes each
        // child, including the heading itself, into contentStr. A group closes before the next H4
        // Paragraph or at the last child and is appended as a section. Children before the first
        // heading stay where they are. Grouped children are removed only after the loop, so the
        // indices used for the lookahead still match. Example: [P, H4a, X, H4b, Y] ends as [P,
        // section(H4a, X), section(H4b, Y)].
        val needRemove = mutableListOf<Element>()
        var findHead = false
        var contentStr = ""
        var topTitle = ""
        list.toMutableList().forEachIndexed { index, ele ->
            if (!findHead && "Paragraph" == ele.name && "H4" == ele.attributeValue("size")) {
                hasH4=true
                // The title comes from the heading's Txt child, and a heading without a Txt child
                // throws. If that text is empty, the title falls back to the Txt of the next child
                // in the group, and that child must then have a Txt child as well.
                topTitle = ele.element("Txt").text
                needRemove.add(ele)
                findHead = true
            }
            if (findHead) {
                val nextIsHead = index + 1 < list.size && "Paragraph" == list.getOrNull(index + 1)?.name && "H4" == list.getOrNull(
                        index + 1
                    )?.attributeValue("size")
                if(topTitle.isEmpty()){
                    topTitle=ele.element("Txt").text
                }
                // The copy is taken before the recursive call below. Grouping done inside a
                // grouped child therefore changes only the original child, which is removed
                // afterwards, so the section keeps the unchanged copy.
                contentStr += ele.asXML()
                needRemove.add(ele)
                //下一个是标题或已到末尾时生成section
                if (nextIsHead || index + 1 >= list.size) {
                    val sectionStr = getSectionStr(getSectionWrapStr(contentStr), topTitle)
                    // ele.parent is the element being processed, so each section is appended after
                    // all existing children. Every child from the first heading onward is removed,
                    // so the final order still follows the input order.
                    ele.parent.add(DocumentHelper.parseText(sectionStr).rootElement)
                    contentStr = ""
                    topTitle = ""
                    findHead = false
                }
            }
            getChildElementsContentH4(ele)
        }
        needRemove.forEach { element.remove(it) }
    }

    //把H3标题及其后的内容包裹成可折叠的section
    private fun getChildElementsContentH3(element: Element) {
        //获取所有子元素
        val list = element.elements() ?: return
        //判断是否为空
        if (list.isEmpty()) return
        // Uses the same grouping as the H4 pass, with Paragraphs sized H3 as headings. The title,
        // lookahead, copy-before-recursion and removal rules described there apply unchanged.
        val needRemove = mutableListOf<Element>()
        var findHead = false
        var contentStr = ""
        var topTitle = ""
        list.toMutableList().forEachIndexed { index, ele ->
            if (!findHead && "Paragraph" == ele.name && "H3" == ele.attributeValue("size")) {
                hasH4=true
                topTitle = ele.element("Txt").text
                needRemove.add(ele)
                findHead = true
            }
            if (findHead) {
                val nextIsHead = index + 1 < list.size && "Paragraph" == list.getOrNull(index + 1)?.name && "H3" == list.getOrNull(
                        index + 1
                    )?.attributeValue("size")
                if(topTitle.isEmpty()){
                    topTitle=ele.element("Txt").text
                }
                contentStr += ele.asXML()
                needRemove.add(ele)
                //下一个是标题或已到末尾时生成section
                if (nextIsHead || index + 1 >= list.size) {
                    val sectionStr = getSectionStr(getSectionWrapStr(contentStr), topTitle)
                    ele.parent.add(DocumentHelper.parseText(sectionStr).rootElement)
                    contentStr = ""
                    topTitle = ""
                    findHead = false
                }
            }
            getChildElementsContentH3(ele)
        }
        needRemove.forEach { element.remove(it) }
    }

    //设置Table字段的父布局
    private fun setTaleWrapper(element: Element, name: String, addRoot: String) {
        // Searches the tree for elements called name and turns each one into a wrapper. Its
        // element children are replaced by one copy of the whole element, and the original is
        // renamed addRoot. For example, a Table holding rows becomes TableWrapper holding Table
        // holding the rows, which ends as div.wrapper around a table. Matched elements are not
        // searched further, so a Table inside a Table gets no wrapper of its own. Tables with
        // ShowType Hide are skipped together with everything inside them.
        val list = element.elements()
        val e = list ?: return
        //判断是否为空
        if (e.isEmpty()) return
        for (el in e) {
            if (name == el.name) {
                //如果是Table的要使用Div包裹
                if (el.attribute("ShowType")?.value == "Hide") continue
                // The copy is made from the serialized element before its children are removed, so
                // it carries the original attributes and the full content.
                val string = el.asXML()
                el.elements().forEach { el.remove(it) }
                el.add(DocumentHelper.parseText(string).rootElement)
                el.name = addRoot
            } else {
                //递归获取所有的子元素
                setTaleWrapper(el, name, addRoot)
            }
        }
    }

    private fun getSectionWrapStr(content: String): String {
        // SectionWrapper is an XML name, so the later keyMap pass turns it into the hidden
        // section-wrapper div with its inline display style.
        return "<SectionWrapper>$content</SectionWrapper>"
    }

    private fun getSectionStr(content: String, title: String): String {
        // A fresh random id ties the header div to the expandDiv call that it passes to the
        // script. The section and div tags are written directly in HTML form, and no keyMap entry
        // uses those names, so the renaming pass leaves them alone.
        val uuid=UUID.randomUUID().toString()
        // The title is placed into markup that is then parsed as XML, so '&' and '<' are escaped
        // first; for example, 'A<B & C' becomes 'A&lt;B &amp; C'. The content is inserted without
        // escaping because it is already serialized XML.
        val top = "<div id='$uuid' class='expand-button' onclick=\"expandDiv('$uuid')\">${title.replace("&", "&amp;").replace("<", "&lt;")}</div>"
        return "<section class='pure-u-1'>$top$content</section>"
    }
}
