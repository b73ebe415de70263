/*
 * Helpers that compare a pattern with the text at a given index, cut a substring within the text's
 * bounds, drop trailing characters, and join items with a delimiter. match checks the index
 * against the text first and then compares character by character. The result tells which side is
 * bigger or how the pattern falls outside the text.
 */
package com.garrolor.lagerbase.common.data

import com.garrolor.lagerbase.common.Between

class StringTools {
    companion object {
        /**
         * Negative values mean the pattern sorts lower or starts before index 0. Positive values
         * mean it sorts higher or runs past the end.
         */
        enum class MatchResult(val value: Int) {
            UNDERRUNS_TEXTINDEX(-2),
            MATCH_IS_SMALLER_THEN_TEXT(-1),
            IS_SAME(0),
            MATCH_IS_BIGGER_THEN_TEXT(1),
            EXCEEDS_TEXTINDEX(2);
        }

        @JvmStatic fun match( i : Int, text: String, match: String, ignoreCase: Boolean=false ) = privateMatch(i, text, match, ignoreCase)
        /**
         * Also true for an empty pattern, whatever the index.
         */
        @JvmStatic fun isMatch( i : Int, text: String, match: String, ignoreCase: Boolean=false ) = this.match(i, text, match, ignoreCase) == MatchResult.IS_SAME

        @JvmStatic fun cut( text : String, startIndex: Int, endIndexExclusive: Int ) : String {
            // Returns "" for empty text, an empty range, or a range lying wholly after the last
            // index or before 0. For example, cut("abc", 5, 7) gives "" because 5 > 2.
            if (text.isEmpty())
                return ""
            if (startIndex > endIndexExclusive - 1)
                return ""
            val between = Between(0, text.length - 1) // Bereich
            if(startIndex > between.max)
                return ""
            if((endIndexExclusive - 1) < between . min)
                return ""
            val textIndex: Int = between.apply( startIndex )
            // Maps the inclusive end through Between and then adds 1 back, because substring takes
            // an exclusive end.
            val textEndIndexExclusive: Int = between.apply( endIndexExclusive - 1 ) + 1
            return text.substring( textIndex, textEndIndexExclusive )
        }

        @JvmStatic fun removeLastChars( text: String, removeLength: Int ) : String {
            // "abcd" with 2 gives "ab". "ab" with 3 gives "" instead of failing.
            if ( text.length - removeLength < 0)
                return ""
            return text.substring( 0, text.length - removeLength )
        }

        @JvmStatic fun join(tupel: List<String>, delimiter: String, removeEmptyItems: Boolean=false) : String {
            if( tupel.isEmpty() )
                return ""
            // A single item is returned as it is, even when it is empty and removeEmptyItems is
            // true.
            if( tupel.size == 1 )
                return tupel[0]
            val buffer = StringBuffer();
            var index=0
            for( item in tupel ) {
                if( item.isNotEmpty() or !removeEmptyItems ) {
                    // index counts only items that are appended, so delimiters fall only between
                    // kept items. ["a", "", "b"] with "," gives "a,b" when empties are removed and
                    // "a,,b" when they are not.
                    if (index++ > 0)
                        buffer.append(delimiter)
                    buffer.append(item)
                }
            }
            return buffer.toString()
        }

        @JvmStatic
        fun <T> join(iterable: Iterable<T>, delimiter: String, itemTextOrRemove: (T) -> String?) : String {
            return StringBuilder().let { stringBuilder ->
                var index=0
                for( item in iterable ) {
                    // A null from the callback drops the item. An empty string is kept and still
                    // gets a delimiter.
                    itemTextOrRemove(item)?.let { itemText ->
                        if (index++ > 0)
                            stringBuilder.append(delimiter)
                        stringBuilder.append(itemText)
                    }
                }
                stringBuilder.toString()
            }
        }

        private fun privateMatch(startIndex: Int, text: String, match: String, ignoreCase: Boolean=false ) : MatchResult {
            return when {
                // Checks run in this order, so an empty pattern gives IS_SAME even for a negative
                // startIndex.
                match.isEmpty() -> MatchResult.IS_SAME

                startIndex < 0 -> MatchResult.UNDERRUNS_TEXTINDEX

                (startIndex + match.length) > text.length -> MatchResult.EXCEEDS_TEXTINDEX

                else -> {
                    var result = MatchResult.IS_SAME
                    for( i in match.indices ) {
                        val delta : Int
                        if( ignoreCase)
                            // Each pair is lowercased on its own, so "A" at this position equals
                            // "a".
                            delta = match[i].lowercaseChar() - text[startIndex+i].lowercaseChar()
                        else
                            delta = match[i] - text[startIndex+i]
                        // The first differing character decides the result. With text "apple" and
                        // pattern "apw" at index 0, 'w' - 'p' > 0 gives MATCH_IS_BIGGER_THEN_TEXT.
                        if( delta > 0 ) {
                            result = MatchResult.MATCH_IS_BIGGER_THEN_TEXT
                            break
                        }
                        else if( delta < 0 ) {
                            result = MatchResult.MATCH_IS_SMALLER_THEN_TEXT
                            break
                        }
                    }
                    result
                }
            }
        }

    }
}
