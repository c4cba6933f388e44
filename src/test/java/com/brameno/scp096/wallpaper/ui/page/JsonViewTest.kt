/*
 * Tests JsonView.generateView, which builds a view from one JSON object and shapes its layout
 * params to fit the parent it is given. Sizes and margins are given in dp and converted with the
 * display density. Gravity and style names are resolved from their constant names, and keys or
 * types the builder does not know are ignored instead of causing an error. The last test passes an
 * existing view back in, to check that it is rebound instead of being rebuilt.
 */
package com.brameno.scp096.wallpaper.ui.page

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.brameno.scp096.wallpaper.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JsonViewTest {
    /**
     * Style names resolve to Material text appearances, which need a context that carries the app
     * theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
    /**
     * Numeric sizes are multiplied by this density and truncated to an int. For example, a height
     * of 10 at density 1.5 gives 15 px.
     */
    private val dp = context.resources.displayMetrics.density
    private val module = WidgetListAdapter.Module({}, null, false, null)

    /**
     * Passing null as the existing view makes each call build a new view.
     */
    private fun build(parent: ViewGroup, json: String) = JsonView.generateView(JSONObject(json), null, parent, module)

    @Test
    fun layoutParamsTakeNamesAndDpAndFollowTheParent() {
        val json = """{"type":"view","width":"WRAP_CONTENT","height":10,"margin":[1,2,3,4],"weight":2}"""
        val params = build(LinearLayout(context), json).layoutParams as LinearLayout.LayoutParams
        // A named size such as WRAP_CONTENT maps to the matching LayoutParams constant and is not
        // scaled.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width)
        assertEquals((10 * dp).toInt(), params.height)
        // The margin array is read in the order left, top, right, bottom.
        assertEquals(
            listOf(1, 2, 3, 4).map { (it * dp).toInt() },
            listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
        )
        assertEquals(2f, params.weight)
        // Outside a linear layout the weight is ignored.
        assertEquals(FrameLayout.LayoutParams::class.java, build(FrameLayout(context), json).layoutParams.javaClass)
    }

    @Test
    fun gravityAndStyleNamesResolve() {
        val text = build(
            LinearLayout(context),
            """{"type":"text","style":"Headline6","gravity":["CENTER_HORIZONTAL","BOTTOM"]}"""
        ) as TextView
        // A gravity array is combined with bitwise OR into one value.
        assertEquals(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, text.gravity)
        // TextAppearance_MaterialComponents_Headline6 is 20sp.
        assertEquals(20 * context.resources.displayMetrics.scaledDensity, text.textSize)

        val image = build(FrameLayout(context), """{"type":"image","gravity":"END"}""")
        // On an image, gravity goes into the FrameLayout layout params and is not set on the view
        // itself.
        assertEquals(Gravity.END, (image.layoutParams as FrameLayout.LayoutParams).gravity)
    }

    @Test
    fun unknownKeysAndTypesAreIgnored() {
        val text = build(LinearLayout(context), """{"type":"text","text":"x","shadow":3,"onHover":{}}""") as TextView
        assertEquals("x", text.text.toString())
        // An unknown type still produces a plain View, and building it with a height key raises no
        // error.
        assertEquals(View::class.java, build(LinearLayout(context), """{"type":"marquee","height":5}""").javaClass)
    }

    @Test
    fun reboundCardHoldsOnlyTheNewChild() {
        val parent = FrameLayout(context)
        val card = build(parent, """{"type":"card","children":{"type":"text","text":"a"}}""") as ViewGroup
        // The card from the first call is passed back in, so it is reused, and its old child must
        // be removed before the new one is added.
        JsonView.generateView(JSONObject("""{"type":"card","children":{"type":"text","text":"b"}}"""), card, parent, module)
        assertEquals(1, card.childCount)
        assertEquals("b", (card.getChildAt(0) as TextView).text.toString())
    }
}
