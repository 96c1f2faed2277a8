// Part of the stand-in for the app's backend (see BackendStub.kt): the wallpaper collection, its images and report page.
package backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The wallpapers: pages of the user's collection of the size asked for, each image a plain picture made from its
 * id, and the page where a wallpaper is reported (it asks the app for the id and closes through the app's bridge).
 */
internal fun BackendStub.wallpaperRoutes() {
    route("/wallpaper/list") { user, form ->
        val size = form["size"]?.toIntOrNull()?.coerceIn(1, 50) ?: 10
        val page = form["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val ids = ((page - 1) * size until minOf(page * size, user.wallpaperCount)).map { it + 1 }
        mapOf(
            "list" to ids.map { mapOf("id" to "wp$it", "title" to "壁纸 $it", "img" to "${baseUrl}wallpaper/image/wp$it.png") },
            "has_more" to (page * size < user.wallpaperCount),
            "report_url" to "${baseUrl}wallpaper/report",
        )
    }
    server.createContext("/wallpaper/image/") { exchange ->
        val id = exchange.requestURI.path.substringAfterLast('/').removeSuffix(".png")
        val image = BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(id.hashCode() and 0xFFFFFF); fillRect(0, 0, 90, 160); dispose() }
        respond(exchange, "image/png", ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }
    server.createContext("/wallpaper/report") { exchange ->
        val html = """<html><body><h3>举报壁纸 <span id="id"></span></h3>
            |<button onclick="android.close()">提交</button>
            |<script>document.getElementById('id').textContent = android.getId()</script></body></html>""".trimMargin()
        respond(exchange, "text/html; charset=utf-8", html)
    }
}
