/*
 * Carries the fields of login and account requests as one serializable object, built either
 * through the constructor or through the nested Builder. Builder holds each field as a private
 * mutable variable; each setter overwrites one of them and returns the same instance so calls
 * chain, and build copies the current values into a new LoginData. Setters may be called in any
 * order, and a later call to the same setter replaces the earlier value.
 */
package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.getScope

/**
 * Only username and password lack defaults, so direct construction must pass them, while every
 * other field falls back to the value shown.
 */
@Serializable
data class LoginData(
    val clientId: String = "YOUR_CLIENT_ID",
    val clientSecret: String = "YOUR_CLIENT_SECRET",
    val username: String?,
    val password: String?,
    val token: String? = null,
    val scope: String = getScope(),
    val agreeTerms: Boolean? = false,
    val email: String? = null,
    val phone: String? = null,
    val passwordRepeat: String? = null,
    val newPassword: String? = null,
    val newPasswordRepeat: String? = null
) {
    /**
     * An untouched Builder yields null username, password and agreeTerms, whereas the constructor
     * default for agreeTerms is false.
     */
    class Builder: IBuilder {
        private var clientId: String = "YOUR_CLIENT_ID"
        private var clientSecret: String = "YOUR_CLIENT_SECRET"
        private var username: String? = null
        private var password: String? = null
        private var passwordRepeat: String? = null
        private var token: String? = null
        /**
         * getScope runs once when the Builder is created, not when build is called, so later
         * builds from the same Builder reuse that value unless setScope replaces it.
         */
        private var scope: String = getScope()
        private var agreeTerms: Boolean? = null
        private var email: String? = null
        private var phone: String? = null
        private var newPassword: String? = null
        private var newPasswordRepeat: String? = null

        fun build(): LoginData {
            // Arguments are positional, so they must follow the constructor order: passwordRepeat
            // goes after phone here, not after password as in the fields above.
            return LoginData(
                clientId,
                clientSecret,
                username,
                password,
                token,
                scope,
                agreeTerms,
                email,
                phone,
                passwordRepeat,
                newPassword,
                newPasswordRepeat
            )
        }

        override fun setClientId(s: String): Builder {
            clientId = s
            return this
        }

        override fun setClientSecret(s: String): Builder{
            clientSecret = s
            return this
        }
        override fun setUserName(s: String): Builder{
            username = s
            return this
        }
        override fun setPassword(s: String): Builder{
            password = s
            return this
        }
        override fun setPasswordRepeat(s: String): Builder {
            passwordRepeat = s
            return this
        }

        override fun setToken(s: String): Builder{
            token = s
            return this
        }
        override fun setScope(s: String): Builder {
            scope = s
            return this
        }

        override fun setAgreeTerms(b: Boolean): Builder {
            agreeTerms =  b
            return this
        }

        override fun setResulEmail(s: String): Builder {
            email = s
            return this
        }

        override fun setResulPhone(s: String): Builder {
            phone = s
            return this
        }

        override fun setNewPassword(s: String): Builder {
            newPassword = s
            return this
        }

        override fun setNewPasswordRepeat(s: String): Builder {
            newPasswordRepeat = s
            return this
        }
    }

    /**
     * Every setter returns the concrete Builder rather than IBuilder, so chained calls can still
     * reach build.
     */
    interface IBuilder {
        fun setClientId(s: String):Builder
        fun setClientSecret(s: String):Builder
        fun setUserName(s: String):Builder
        fun setPassword(s: String):Builder
        fun setPasswordRepeat(s: String):Builder
        fun setToken(s: String):Builder
        fun setScope(s: String):Builder
        fun setAgreeTerms(b: Boolean):Builder
        fun setResulEmail(s: String):Builder
        fun setResulPhone(s: String):Builder
        fun setNewPassword(s: String):Builder
        fun setNewPasswordRepeat(s: String):Builder
    }
}
