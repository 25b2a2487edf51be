/*
 * Parses users/self JSON with Gson into UserSelfResponse and maps it with UserSelfMapper, checking
 * which UserSelf case comes out. A null user gives the anonymous case with its carts kept. A
 * present user gives the authorized case, with card, experiments, segment and children taken from
 * the response.
 */
package ru.melvilor.dmbonus.data.user

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.melvilor.dmbonus.data.user.mapper.UserSelfMapper
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.domain.usersapi.model.UserLoyaltyCardState
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.network.users.model.user.UserSelfResponse

/** users/self as the start reads it: an anonymous session or a signed-in user with a card. */
class UserSelfMapperTest {

    private fun map(json: String) = UserSelfMapper().toUserSelf(Gson().fromJson(json, UserSelfResponse::class.java))

    @Test
    fun noUserIsAnonymousWithItsCarts() {
        val self = map("""{"user": null, "carts": [{"id": "c-1", "role": "main"}]}""")
        assertTrue(self is UserSelf.Anonymous)
        assertEquals(listOf("c-1"), self.carts.map { it.id })
    }

    @Test
    fun userWithCardFamilyAndChildren() {
        val self = map(
            """{"user": {"id": "u-1", "phone": "79990000001", "name": {"first": "Анна"}},
                "card": {"cftId": 1001, "pan": "2000000000017", "cardState": "gone"},
                "family": {"status": "active"}, "experiments_data": {"exp": 1}, "user_segment": "regular",
                "child_birthdays": [{"child_id": 1, "age_in_years": 3, "date": "2021-01-01", "name": "Оля", "gender": "x"}]}"""
        ) as UserSelf.Authorized
        assertEquals("u-1", self.user.id)
        // "gone" is not a card state the mapper knows, so it becomes UNKNOWN.
        assertEquals(UserLoyaltyCardState.UNKNOWN, self.card.cardState)
        // The family object with status active shows up in experimentsData as a hasFamilyAccount
        // entry with the value "true".
        assertEquals("true", self.experimentsData?.get("hasFamilyAccount"))
        assertEquals(Gender.FEMALE, self.childBirthday?.single()?.gender)
        assertEquals("regular", self.userSegment)
    }
}
