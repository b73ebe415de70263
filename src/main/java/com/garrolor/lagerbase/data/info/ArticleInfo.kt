/*
 * Fills two article info labels: the first with the article's description, the second with up to
 * two configured custom fields on one line. Each part is built through InfoText.getText, which
 * applies the title and blank-value options. The results are then written to the labels with
 * InfoText.apply, which also collapses a label whose text is empty.
 */
package com.garrolor.lagerbase.data.info

import android.widget.TextView
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.data.Dyntext
import com.garrolor.lagerbase.common.data.StringTools
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.webservice.datas.Article

class ArticleInfo {
    companion object {
        fun update(article: Article?, articleInfo1Text: TextView, articleInfo2Text: TextView) {
            var text1: Dyntext
            var text2: Dyntext
            if (article == null) {
                text1 = Dyntext.none
                text2 = Dyntext.none
            } else {
                text1 = InfoText.getText(
                    Dyntext.of(R.string.common_info_articledescription_text),
                    Dyntext.of(article.bezeichnung),
                )
                // The configuration sets both the title and which article free field is read, for
                // each of the two custom parts.
                val text2a = InfoText.getText(
                    Dyntext.of(App.config.common.customFieldName1.value),
                    Dyntext.of(article.freiFeld(App.config.common.customFieldInfo1.value)),
                )
                val text2b = InfoText.getText(
                    Dyntext.of(App.config.common.customFieldName2.value),
                    Dyntext.of(article.freiFeld(App.config.common.customFieldInfo2.value)),
                )
                // The second line is a lazy Dyntext. The two parts are captured here but only
                // joined with ", " when text() is called, so each read takes the current text of
                // both parts.
                text2 = Dyntext(Dyntext.Source.Combined, object : Dyntext.Method {
                    val field1 = text2a
                    val field2 = text2b

                    override fun text(): String {
                        return StringTools.join(
                            listOf(
                                field1.text(),
                                field2.text()
                            ), ", ", true
                        )
                    }
                })
            }
            InfoText.apply(articleInfo1Text, text1)
            InfoText.apply(articleInfo2Text, text2)
        }
    }
}
